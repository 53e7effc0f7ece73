/*
 * Passes every change notification from the content resolver on to the loader's onContentChanged.
 */
package mobi.zennotix.android.common.framework.content;

import android.annotation.SuppressLint;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

/**
 * Observer that will monitor the ContentProvider database for changes.
 */
public class ITPContentObserver extends ContentObserver {
    private ITPLoader mLoader;

    public ITPContentObserver(ITPLoader loader) {
        this(loader, null);
    }

    public ITPContentObserver(ITPLoader loader, Handler handler) {
        super(handler);
        mLoader = loader;
    }

    @Override
    public void onChange(boolean selfChange) {
        // The older overload goes through the Uri one so both share one handler; the uri itself is
        // ignored.
        onChange(selfChange, null);
    }

    @SuppressLint("NewApi")
    @Override
    public void onChange(boolean selfChange, Uri uri) {
        if (mLoader != null) {
            mLoader.onContentChanged();
        }
    }
}
