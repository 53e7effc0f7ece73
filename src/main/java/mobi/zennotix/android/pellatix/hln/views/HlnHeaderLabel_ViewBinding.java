package mobi.zennotix.android.pellatix.hln.views;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b_2;

import mobi.zennotix.android.common.views.TextView;
import mobi.zennotix.android.pellatix.hln.R;

/**
 * Wires the two views, three colors and two click handlers of HlnHeaderLabel. unbind undoes the
 * view and listener parts.
 */
public final class HlnHeaderLabel_ViewBinding implements Unbinder {
  private HlnHeaderLabel target;

  private View titleHeaderView;
  private View dropdownHeaderView;

  @UiThread
  public HlnHeaderLabel_ViewBinding(HlnHeaderLabel target, View source) {
    this.target = target;

    View view;
    view = b_2.a(source, R.id.title_header, "field 'titleTextView' and method 'onTitleClick'");
    target.titleTextView = b_2.c(view, R.id.title_header, "field 'titleTextView'", TextView.class);
    // The view is kept here so unbind can remove its listener after the target field is nulled.
    titleHeaderView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View p0) {
        target.onTitleClick();
      }
    });
    view = b_2.a(source, R.id.dropdown_header, "field 'dropDownImageView' and method 'onDropDownClick'");
    target.dropDownImageView = b_2.c(view, R.id.dropdown_header, "field 'dropDownImageView'", ImageView.class);
    dropdownHeaderView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View p0) {
        target.onDropDownClick();
      }
    });

    // Colors are resolved against the theme of the source view's context.
    Context context = source.getContext();
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    target.shadowColor = b_2.a(res, theme, R.color.header_title_shadow);
    target.titleDarkColor = b_2.a(res, theme, R.color.header_title_dark);
    target.titleLightColor = b_2.a(res, theme, R.color.header_title_light);
  }

  @Override
  public void unbind() {
    HlnHeaderLabel target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The color ints keep their values; only view references and listeners are cleared.
    target.titleTextView = null;
    target.dropDownImageView = null;

    titleHeaderView.setOnClickListener(null);
    titleHeaderView = null;
    dropdownHeaderView.setOnClickListener(null);
    dropdownHeaderView = null;

    this.target = null;
  }
}
