/*
 * Binds the acknowledgements text view into the fragment's field and clears it again; the
 * constructor must run before unbind, and unbind may run only once.
 */
package mobi.zennotix.android.pellatix.hln.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mobi.zennotix.android.pellatix.hln.R;

public class AcknowledgementsFragment_ViewBinding<T extends AcknowledgementsFragment> implements Unbinder {
  protected T target;

  @UiThread
  public AcknowledgementsFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the view is missing or of another type, so the field is
    // never left null after binding.
    target.textViewAckContent = Utils.findRequiredViewAsType(source, R.id.textview_ack_content, "field 'textViewAckContent'", mobi.zennotix.android.common.views.TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textViewAckContent = null;

    // Dropping the target ends the binding, which makes any later unbind throw.
    this.target = null;
  }
}
