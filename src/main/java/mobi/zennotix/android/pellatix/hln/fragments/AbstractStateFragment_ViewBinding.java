/*
 * Connects the state fragment to its layout in ButterKnife style. The constructor looks up each
 * view by id into the target's fields, sets the action button's click listener and resolves the
 * error status bar colour. unbind reverses all of this and drops the target.
 */
package mobi.zennotix.android.pellatix.hln.fragments;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.content.res.ResourcesCompat;
import butterknife.internal.Utils;

import mobi.zennotix.android.common.views.Button;
import mobi.zennotix.android.common.views.TextView;
import mobi.zennotix.android.pellatix.hln.R;
import mobi.zennotix.android.pellatix.hln.views.LoadingView;

public class AbstractStateFragment_ViewBinding<T extends AbstractStateFragment> implements Unbinder {
  protected T target;

  /**
   * Keeps the action button so that unbind can remove its click listener.
   */
  private View view2131230780;

  @UiThread
  public AbstractStateFragment_ViewBinding(T target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when the view is missing, and the message names the field.
    target.layoutState = Utils.findRequiredViewAsType(source, R.id.layout_state, "field 'layoutState'", ScrollView.class);
    target.imageViewStateIcon = Utils.findRequiredViewAsType(source, R.id.imageview_state_icon, "field 'imageViewStateIcon'", ImageView.class);
    target.textViewStateTitle = Utils.findRequiredViewAsType(source, R.id.textview_state_title, "field 'textViewStateTitle'", TextView.class);
    target.textViewStateDescription = Utils.findRequiredViewAsType(source, R.id.textview_state_description, "field 'textViewStateDescription'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button_state_action, "field 'buttonStateAction' and method 'onActionClicked'");
    target.buttonStateAction = Utils.castView(view, R.id.button_state_action, "field 'buttonStateAction'", Button.class);
    view2131230780 = view;
    // The debouncing listener filters repeated clicks before calling onActionClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onActionClicked(clicked);
      }
    });
    // An optional lookup that leaves the field null when the layout has no loading view, which
    // matches the @Nullable field.
    target.loadingView = Utils.findOptionalViewAsType(source, R.id.loading_view, "field 'loadingView'", LoadingView.class);

    Context context = source.getContext();
    // The colour is resolved against the context's theme.
    target.statusbarColorError = ResourcesCompat.getColor(context.getResources(), R.color.statusbar_color_error, context.getTheme());
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, which is why the fragment nulls its unbinder after one call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layoutState = null;
    target.imageViewStateIcon = null;
    target.textViewStateTitle = null;
    target.textViewStateDescription = null;
    target.buttonStateAction = null;
    target.loadingView = null;

    view2131230780.setOnClickListener(null);
    view2131230780 = null;

    // Subclasses can only reach the target after this through the copy they took before calling
    // super.unbind().
    this.target = null;
  }
}
