/*
 * Finds the logo image, label container, label text and label image under source and stores them
 * in an HlnLogo. Only the logo image's click is routed, to onLogoClick. That view is kept so
 * unbind can remove its listener; unbind then nulls every bound field and rejects a second call.
 */
package mobi.zennotix.android.pellatix.hln.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mobi.zennotix.android.common.views.TextView;
import mobi.zennotix.android.pellatix.hln.R;

public class HlnLogo_ViewBinding<T extends HlnLogo> implements Unbinder {
  protected T target;

  private View logoImageView;

  @UiThread
  public HlnLogo_ViewBinding(T target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a missing id reports which binding
    // needed it.
    view = Utils.findRequiredView(source, R.id.image_logo, "field 'logoImage' and method 'onLogoClick'");
    target.logoImage = Utils.castView(view, R.id.image_logo, "field 'logoImage'", ImageView.class);
    logoImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogoClick();
      }
    });
    // findRequiredViewAsType does the lookup and the type check in one call; these views get no
    // listener, so no reference to them is kept here.
    target.label = Utils.findRequiredViewAsType(source, R.id.logo_label, "field 'label'", ViewGroup.class);
    target.labelText = Utils.findRequiredViewAsType(source, R.id.text_logo_label, "field 'labelText'", TextView.class);
    target.labelImage = Utils.findRequiredViewAsType(source, R.id.image_logo_label, "field 'labelImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.logoImage = null;
    target.label = null;
    target.labelText = null;
    target.labelImage = null;

    // Only the logo image had a listener, so it is the only one detached.
    logoImageView.setOnClickListener(null);
    logoImageView = null;

    this.target = null;
  }
}
