/*
 * Looks up the app info row's title, subtitle and image by id, casts each to its field type and
 * assigns it into the view. unbind nulls the same three fields and the target reference.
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

public class SettingsAppInfoView_ViewBinding<T extends SettingsAppInfoView> implements Unbinder
{
    protected T target;

    @UiThread
    public SettingsAppInfoView_ViewBinding (T target, View source)
    {
        this.target = target;

        // findRequiredViewAsType fails when the id is absent or the view has another type. The
        // quoted field name goes into that error message.
        target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.app_info_title, "field 'textViewTitle'", TextView.class);
        target.textViewSubTitle = Utils.findRequiredViewAsType(source, R.id.app_info_subtitle, "field 'textViewSubTitle'", TextView.class);
        target.imageView = Utils.findRequiredViewAsType(source, R.id.app_info_image, "field 'imageView'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind ()
    {
        T target = this.target;
        // Unbinding twice throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.textViewTitle = null;
        target.textViewSubTitle = null;
        target.imageView = null;
        this.target = null;
    }
}
