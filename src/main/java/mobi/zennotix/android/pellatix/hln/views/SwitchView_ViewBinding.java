/*
 * Finds the switch's label and icon by id, checks their types and assigns them into the
 * SwitchView. unbind nulls both fields and drops the target, and throws if run a second time.
 */
package mobi.zennotix.android.pellatix.hln.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mobi.zennotix.android.common.views.TextView;
import mobi.zennotix.android.pellatix.hln.R;

public class SwitchView_ViewBinding<T extends SwitchView> implements Unbinder
{
    protected T target;

    @UiThread
    public SwitchView_ViewBinding (T target, View source)
    {
        this.target = target;

        // Both views are required, so a layout missing either id, or holding the wrong view type,
        // fails at bind time and names the field in the error.
        target.textNotification = Utils.findRequiredViewAsType(source, R.id.text_switch, "field 'textNotification'", TextView.class);
        target.imageNotification = Utils.findRequiredViewAsType(source, R.id.image_switch, "field 'imageNotification'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind ()
    {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.textNotification = null;
        target.imageNotification = null;
        this.target = null;
    }
}
