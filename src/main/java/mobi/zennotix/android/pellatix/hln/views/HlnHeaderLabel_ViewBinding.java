/*
 * Connects an HlnHeaderLabel to its inflated views. It finds the title and dropdown views under
 * source, assigns them and the three colours into the label's fields, and routes both clicks to
 * the label's handlers. It keeps its own references to the two clicked views so unbind can detach
 * their listeners and null the fields. A second unbind throws.
 */
package mobi.zennotix.android.pellatix.hln.views;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import android.support.v4.content.res.ResourcesCompat;
import butterknife.internal.Utils;

import mobi.zennotix.android.common.views.TextView;
import mobi.zennotix.android.pellatix.hln.R;

public final class HlnHeaderLabel_ViewBinding implements Unbinder {
  private HlnHeaderLabel target;

  private View titleHeaderView;
  private View dropdownHeaderView;

  @UiThread
  public HlnHeaderLabel_ViewBinding(HlnHeaderLabel target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the id is absent, and castView fails if the
    // view has another type, so a layout mismatch shows up here instead of as a later null.
    view = Utils.findRequiredView(source, R.id.title_header, "field 'titleTextView' and method 'onTitleClick'");
    target.titleTextView = Utils.castView(view, R.id.title_header, "field 'titleTextView'", TextView.class);
    titleHeaderView = view;
    // ButterKnife's debouncing listener ignores further clicks until the current one has been
    // handled, so a fast double tap calls onTitleClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTitleClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.dropdown_header, "field 'dropDownImageView' and method 'onDropDownClick'");
    target.dropDownImageView = Utils.castView(view, R.id.dropdown_header, "field 'dropDownImageView'", ImageView.class);
    dropdownHeaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDropDownClick();
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    // Colours are resolved with the source view's theme, so themed colour resources follow the
    // context the view was inflated in.
    target.shadowColor = ResourcesCompat.getColor(res, R.color.header_title_shadow, theme);
    target.titleDarkColor = ResourcesCompat.getColor(res, R.color.header_title_dark, theme);
    target.titleLightColor = ResourcesCompat.getColor(res, R.color.header_title_light, theme);
  }

  @Override
  public void unbind() {
    HlnHeaderLabel target = this.target;
    // target is nulled at the end of unbind, so this rejects a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTextView = null;
    target.dropDownImageView = null;

    // Removing the listeners stops the views from keeping references back to the label through the
    // anonymous classes.
    titleHeaderView.setOnClickListener(null);
    titleHeaderView = null;
    dropdownHeaderView.setOnClickListener(null);
    dropdownHeaderView = null;

    this.target = null;
  }
}
