/*
 * Binds titleTextView to R.id.textview_title after the AbstractWebViewFragment binding, and clears
 * it after the parent's unbind has run.
 */
package mobi.zennotix.android.pellatix.hln.fragments;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import mobi.zennotix.android.common.views.TextView;
import mobi.zennotix.android.pellatix.hln.R;

public class SimpleWebViewFragment_ViewBinding<T extends SimpleWebViewFragment> extends AbstractWebViewFragment_ViewBinding<T> {
    @UiThread
    public SimpleWebViewFragment_ViewBinding(T target, View source) {
        super(target, source);

        // Binding fails if the layout lacks this id or the view is not the common TextView type.
        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.textview_title, "field 'titleTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;

        super.unbind();

        target.titleTextView = null;
    }
}
