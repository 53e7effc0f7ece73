/*
 * Connects a MenuItemView's fields to views found in a source view and wires the layout's click to
 * onItemClicked; unbind reverses this and may be called only once.
 */
package mobi.zennotix.android.pellatix.hln.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mobi.zennotix.android.common.views.TextView;
import mobi.zennotix.android.pellatix.hln.R;

public class MenuItemView_ViewBinding<T extends MenuItemView> implements Unbinder
{
    protected T target;
    private View layoutView;

    @UiThread
    public MenuItemView_ViewBinding(final T target, View source)
    {
        this.target = target;

        // Each lookup is required, and the quoted text names the field or method in the error
        // raised when the id is absent.
        target.selector = Utils.findRequiredView(source, R.id.selector_menu, "field 'selector'");
        target.textView = Utils.findRequiredViewAsType(source, R.id.text_menu, "field 'textView'", TextView.class);
        target.arrow = Utils.findRequiredViewAsType(source, R.id.arrow_menu, "field 'arrow'", ImageView.class);
        layoutView = Utils.findRequiredView(source, R.id.layout, "method 'onItemClicked'");
        // The debouncing listener ignores a click that follows too closely on another.
        layoutView.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickedView)
            {
                target.onItemClicked();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind()
    {
        T target = this.target;
        // A second unbind finds target null and throws.
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.selector = null;
        target.textView = null;
        target.arrow = null;

        // Dropping the listener and the references releases the target view.
        layoutView.setOnClickListener(null);
        layoutView = null;
        this.target = null;
    }
}
