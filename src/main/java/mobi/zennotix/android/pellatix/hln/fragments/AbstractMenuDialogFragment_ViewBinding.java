/*
 * Connects an AbstractMenuDialogFragment to its inflated layout. The constructor looks up each
 * required view by id, stores it in the matching target field, and installs click listeners that
 * forward to the fragment's handler methods. Views that carry listeners are also kept in private
 * fields so unbind can detach each listener. unbind nulls the target's view fields, removes the
 * listeners and finally clears the target, so a second call throws IllegalStateException.
 * text_profile and button_profile both route to openLogin, while button_profile and search_icon
 * are bound only for their clicks and are not stored on the fragment.
 */
package mobi.zennotix.android.pellatix.hln.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mobi.zennotix.android.common.views.EditText;
import mobi.zennotix.android.pellatix.hln.R;
import mobi.zennotix.android.pellatix.hln.views.MenuButton;

public class AbstractMenuDialogFragment_ViewBinding<T extends AbstractMenuDialogFragment> implements Unbinder {
  /**
   * The bound fragment; it becomes null after unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Each of these private fields holds a view whose click listener must be removed on unbind.
   */
  private View menuBackgroundClick;

  private View menuButtonClick;

  private View buttonSettingsClick;

  private View textProfileClick;

  private View menuButtonsClick;

  private View buttonProfileClick;

  private View searchIconClick;

  @UiThread
  public AbstractMenuDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, with a message that names the
    // field and method.
    view = Utils.findRequiredView(source, R.id.menu_bg, "field 'menuBackground' and method 'onBackgroundClicked'");
    target.menuBackground = view;
    menuBackgroundClick = view;
    // DebouncingOnClickListener ignores further clicks until the main thread runs a posted reset,
    // so a rapid double tap reaches the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackgroundClicked();
      }
    });
    target.menuComplete = Utils.findRequiredViewAsType(source, R.id.menu_complete, "field 'menuComplete'", RelativeLayout.class);
    target.menuItemsList = Utils.findRequiredViewAsType(source, R.id.listview_menu_items, "field 'menuItemsList'", RecyclerView.class);
    // The view is found once and then cast, so the same object serves as both the field and the
    // click source.
    view = Utils.findRequiredView(source, R.id.button_menu, "field 'menuButton' and method 'onCloseButtonClicked'");
    target.menuButton = Utils.castView(view, R.id.button_menu, "field 'menuButton'", MenuButton.class);
    menuButtonClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_settings, "field 'buttonSettings' and method 'openSettings'");
    target.buttonSettings = Utils.castView(view, R.id.button_settings, "field 'buttonSettings'", ImageView.class);
    buttonSettingsClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openSettings();
      }
    });
    view = Utils.findRequiredView(source, R.id.text_profile, "field 'textProfile' and method 'openLogin'");
    target.textProfile = Utils.castView(view, R.id.text_profile, "field 'textProfile'", mobi.zennotix.android.common.views.TextView.class);
    textProfileClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_buttons, "field 'menuButtonsView' and method 'onMenuButtonsClicked'");
    target.menuButtonsView = Utils.castView(view, R.id.menu_buttons, "field 'menuButtonsView'", RelativeLayout.class);
    menuButtonsClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenuButtonsClicked();
      }
    });
    // These views are only stored; they get no listener, so unbind only nulls their fields.
    target.menuPlaceholder = Utils.findRequiredView(source, R.id.menu_placeholder, "field 'menuPlaceholder'");
    target.searchInput = Utils.findRequiredViewAsType(source, R.id.input_search, "field 'searchInput'", EditText.class);
    target.searchField = Utils.findRequiredViewAsType(source, R.id.layout_search, "field 'searchField'", RelativeLayout.class);
    target.searchSeparator = Utils.findRequiredView(source, R.id.separator_search_field, "field 'searchSeparator'");
    // button_profile has no field on the fragment; it only shares the openLogin handler with
    // text_profile.
    view = Utils.findRequiredView(source, R.id.button_profile, "method 'openLogin'");
    buttonProfileClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openLogin();
      }
    });
    // search_icon is bound only for its click, which runs the same search as the keyboard action.
    view = Utils.findRequiredView(source, R.id.search_icon, "method 'onSearchIconClicked'");
    searchIconClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchIconClicked();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of acting on a target that is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Drops the fragment's references to the views.
    target.menuBackground = null;
    target.menuComplete = null;
    target.menuItemsList = null;
    target.menuButton = null;
    target.buttonSettings = null;
    target.textProfile = null;
    target.menuButtonsView = null;
    target.menuPlaceholder = null;
    target.searchInput = null;
    target.searchField = null;
    target.searchSeparator = null;

    // Removing the listeners drops their captured references to the fragment, so the views no
    // longer reach it.
    menuBackgroundClick.setOnClickListener(null);
    menuBackgroundClick = null;
    menuButtonClick.setOnClickListener(null);
    menuButtonClick = null;
    buttonSettingsClick.setOnClickListener(null);
    buttonSettingsClick = null;
    textProfileClick.setOnClickListener(null);
    textProfileClick = null;
    menuButtonsClick.setOnClickListener(null);
    menuButtonsClick = null;
    buttonProfileClick.setOnClickListener(null);
    buttonProfileClick = null;
    searchIconClick.setOnClickListener(null);
    searchIconClick = null;

    // Cleared last, so the guard above catches any later call.
    this.target = null;
  }
}
