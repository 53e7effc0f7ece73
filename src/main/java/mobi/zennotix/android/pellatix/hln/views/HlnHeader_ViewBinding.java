/*
 * Fills an HlnHeader's logo, label and background fields from views under source, plus two
 * background colours and a pixel threshold from resources. The type parameter lets a binding for a
 * subclass extend this one. Because unbind is CallSuper, such subclasses must call it. It clears
 * only the three view fields; the resolved colours and threshold stay on the target.
 */
package mobi.zennotix.android.pellatix.hln.views;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import android.support.v4.content.res.ResourcesCompat;
import butterknife.internal.Utils;

import mobi.zennotix.android.pellatix.hln.R;

public class HlnHeader_ViewBinding<T extends HlnHeader> implements Unbinder {
  protected T target;

  @UiThread
  public HlnHeader_ViewBinding(T target, View source) {
    this.target = target;

    target.logoView = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logoView'", HlnLogo.class);
    target.headerLabel = Utils.findRequiredViewAsType(source, R.id.label_header, "field 'headerLabel'", HlnHeaderLabel.class);
    target.backgroundView = Utils.findRequiredViewAsType(source, R.id.bg_header, "field 'backgroundView'", AnimatableView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    target.solidBackground = ResourcesCompat.getColor(res, R.color.header_bg, theme);
    target.transparentBackground = ResourcesCompat.getColor(res, R.color.transparent, theme);
    // getDimensionPixelSize converts the dimension to whole pixels, rounding, and keeps any
    // nonzero size at least 1 pixel.
    target.animationThresholdPixelHeight = res.getDimensionPixelSize(R.dimen.header_top_animation_threshold);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.logoView = null;
    target.headerLabel = null;
    target.backgroundView = null;

    this.target = null;
  }
}
