/*
 * Fills ScrollingWebView's bound integer from the context's resources. It binds no child views, so
 * unbind only drops the target reference.
 */
package mobi.zennotix.android.pellatix.hln.views;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import mobi.zennotix.android.pellatix.hln.R;

public class ScrollingWebView_ViewBinding<T extends ScrollingWebView> implements Unbinder
{
    protected T target;

    @Deprecated
    @UiThread
    public ScrollingWebView_ViewBinding (T target, View source)
    {
        // Delegates to the context constructor, using the source view's context.
        this(target, source.getContext());
    }

    @UiThread
    public ScrollingWebView_ViewBinding (T target, Context context)
    {
        this.target = target;

        target.scrollDuration = context.getResources().getInteger(R.integer.scroll_to_top_duration_ms);
    }

    @Override
    @CallSuper
    public void unbind ()
    {
        T target = this.target;
        // A second unbind throws, because the target was already set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
    }
}
