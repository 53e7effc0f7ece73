/*
 * Binds FooterItemView's textView field and wires clicks on the layout view to onItemClicked.
 * unbind undoes both and can run only once.
 */
package mobi.zennotix.android.pellatix.hln.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mobi.zennotix.android.common.views.TextView;
import mobi.zennotix.android.pellatix.hln.R;

public class FooterItemView_ViewBinding<T extends FooterItemView> implements Unbinder {

    protected T target;

    private View layoutView;

    @UiThread
    public FooterItemView_ViewBinding(T target, View source) {
        this.target = target;

        // Throws if the view with this id is missing or is not a TextView. The message names the
        // field.
        target.textView = Utils.findRequiredViewAsType(source, R.id.text_footer_item, "field 'textView'", TextView.class);
        layoutView = Utils.findRequiredView(source, R.id.layout, "method 'onItemClicked'");
        // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so
        // onItemClicked is not fired twice for one tap.
        layoutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onItemClicked();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.textView = null;

        // Removes the click listener before releasing the view reference, so a later click cannot
        // reach the unbound target.
        layoutView.setOnClickListener(null);
        layoutView = null;

        this.target = null;
    }
}
