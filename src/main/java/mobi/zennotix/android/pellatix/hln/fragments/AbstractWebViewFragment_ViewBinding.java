/*
 * Adds the optional menu button and footer lookups to the refresh fragment binding, and clears
 * them after the parent's unbind has cleared the rest.
 */
package mobi.zennotix.android.pellatix.hln.fragments;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import mobi.zennotix.android.pellatix.hln.R;
import mobi.zennotix.android.pellatix.hln.views.HlnFooter;
import mobi.zennotix.android.pellatix.hln.views.MenuButton;

public class AbstractWebViewFragment_ViewBinding<T extends AbstractWebViewFragment> extends AbstractRefreshFragment_ViewBinding<T> {
  @UiThread
  public AbstractWebViewFragment_ViewBinding(T target, View source) {
    super(target, source);

    // Optional lookups leave these fields null when a layout lacks the views, and the fragment
    // checks for that before each use.
    target.menuButton = Utils.findOptionalViewAsType(source, R.id.button_menu, "field 'menuButton'", MenuButton.class);
    target.hlnFooter = Utils.findOptionalViewAsType(source, R.id.footer_bar, "field 'hlnFooter'", HlnFooter.class);
  }

  @Override
  public void unbind() {
    // target is copied first because super.unbind() nulls this.target.
    T target = this.target;

    super.unbind();
    target.menuButton = null;
    target.hlnFooter = null;
  }
}
