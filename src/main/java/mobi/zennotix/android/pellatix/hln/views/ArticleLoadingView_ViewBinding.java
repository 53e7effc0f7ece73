/*
 * Binds the title text view into the loading view's field and clears it again; unbind must follow
 * the constructor, and only once.
 */
package mobi.zennotix.android.pellatix.hln.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mobi.zennotix.android.pellatix.hln.R;

public class ArticleLoadingView_ViewBinding<T extends ArticleLoadingView> implements Unbinder {
  protected T target;

  @UiThread
  public ArticleLoadingView_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the view is missing or of another type, so binding never
    // leaves the field null.
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textview_title, "field 'textViewTitle'", mobi.zennotix.android.common.views.TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textViewTitle = null;

    this.target = null;
  }
}
