package mobi.zennotix.android.pellatix.hln.views;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.a.b_2;

import mobi.zennotix.android.pellatix.hln.R;

/**
 * Generic so bindings for subclasses of HlnHeader can extend it. An overriding unbind must call
 * this one.
 */
public class HlnHeader_ViewBinding<T extends HlnHeader> implements Unbinder {
  protected T target;

  @UiThread
  public HlnHeader_ViewBinding(T target, View source) {
    this.target = target;

    target.logoView = b_2.b(source, R.id.logo, "field 'logoView'", HlnLogo.class);
    target.headerLabel = b_2.b(source, R.id.label_header, "field 'headerLabel'", HlnHeaderLabel.class);
    target.backgroundView = b_2.b(source, R.id.bg_header, "field 'backgroundView'", AnimatableView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    target.solidBackground = b_2.a(res, theme, R.color.header_bg);
    target.transparentBackground = b_2.a(res, theme, R.color.transparent);
    // Read as whole pixels, so the value depends on screen density.
    target.animationThresholdPixelHeight = res.getDimensionPixelSize(R.dimen.header_top_animation_threshold);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The color and dimension fields keep their values after unbind.
    target.logoView = null;
    target.headerLabel = null;
    target.backgroundView = null;

    this.target = null;
  }
}
