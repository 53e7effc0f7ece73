/*
 * Android message handler that holds its target only weakly; subclasses check it with hasRef and
 * read it with getRef, which may return null.
 */
package mobi.zennotix.android.common.utils.os;

import java.lang.ref.WeakReference;

public class Handler<T> extends android.os.Handler {
    private WeakReference<T> ref;

    public Handler(T ref) {
        this.ref = new WeakReference<>(ref);
    }

    protected boolean hasRef() {
        return ref != null && ref.get() != null;
    }

    protected T getRef() {
        return ref != null ? ref.get() : null;
    }
}
