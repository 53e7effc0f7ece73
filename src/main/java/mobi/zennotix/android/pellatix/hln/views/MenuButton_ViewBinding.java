/*
 * Assigns MenuButton's icon and divider views and its default and dark colours, resolved with the
 * source view's theme; no clicks are routed. unbind nulls the two view fields, leaves the colour
 * ints in place, and throws if called again.
 */
package mobi.zennotix.android.pellatix.hln.views;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import android.support.v4.content.res.ResourcesCompat;
import butterknife.internal.Utils;

import mobi.zennotix.android.pellatix.hln.R;

public class MenuButton_ViewBinding<T extends MenuButton> implements Unbinder {
  protected T target;

  @UiThread
  public MenuButton_ViewBinding(T target, View source) {
    this.target = target;

    target.menuIcon = Utils.findRequiredViewAsType(source, R.id.imageview_menu, "field 'menuIcon'", ImageView.class);
    // A plain findRequiredView with no cast, since the field is typed as View.
    target.verticalDivider = Utils.findRequiredView(source, R.id.divider_vertical, "field 'verticalDivider'");

    Context context = source.getContext();
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    target.defaultColor = ResourcesCompat.getColor(res, R.color.default_menu_button_color, theme);
    target.backgroundDark = ResourcesCompat.getColor(res, R.color.footer_background_dark, theme);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, which is what makes this check reject a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.menuIcon = null;
    target.verticalDivider = null;

    this.target = null;
  }
}
