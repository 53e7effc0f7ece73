/*
 * Binds the switch into the settings view's field and clears it again; unbind follows the
 * constructor and may run only once.
 */
package mobi.zennotix.android.pellatix.hln.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mobi.zennotix.android.pellatix.hln.R;

public class SettingsSwitchView_ViewBinding<T extends SettingsSwitchView> implements Unbinder {
  protected T target;

  @UiThread
  public SettingsSwitchView_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or not a SwitchView.
    target.switchView = Utils.findRequiredViewAsType(source, R.id.switch_view, "field 'switchView'", SwitchView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.switchView = null;

    this.target = null;
  }
}
