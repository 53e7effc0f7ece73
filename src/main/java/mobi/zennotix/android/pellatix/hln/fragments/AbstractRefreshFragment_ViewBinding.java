/*
 * Binds and clears the swipe refresh layout for the refresh fragment, on top of the state
 * fragment's bindings.
 */
package mobi.zennotix.android.pellatix.hln.fragments;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.internal.Utils;

import mobi.zennotix.android.pellatix.hln.R;

public class AbstractRefreshFragment_ViewBinding<T extends AbstractRefreshFragment> extends AbstractStateFragment_ViewBinding<T> {
  @UiThread
  public AbstractRefreshFragment_ViewBinding(T target, View source) {
    super(target, source);

    // A required lookup, so a layout without this id makes binding throw.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    // target is copied first because super.unbind() sets this.target to null.
    super.unbind();
    target.swipeRefreshLayout = null;
  }
}
