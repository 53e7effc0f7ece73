/*
 * View binding for the seekbar indicator layout: a LinearLayout root holding an ArrowView, a
 * LinearLayout container and a TextView for the progress. inflate inflates without attaching, adds
 * the root to the parent only if asked, and passes it to bind. bind looks up the three children by
 * id in a fixed order and throws on the first one that is absent.
 */
package nl.garnolin.mcdpg.amalia.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.garnolin.mcdpg.amalia.ui.R;
import nl.garnolin.mcdpg.amalia.ui.seekbar.ArrowView;

public final class McdpgViewSeekbarIndicatorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ArrowView seekbarArrow;

  @NonNull
  public final LinearLayout seekbarIndicatorContainer;

  @NonNull
  public final TextView seekbarProgress;

  private McdpgViewSeekbarIndicatorBinding(@NonNull LinearLayout rootView,
      @NonNull ArrowView seekbarArrow, @NonNull LinearLayout seekbarIndicatorContainer,
      @NonNull TextView seekbarProgress) {
    this.rootView = rootView;
    this.seekbarArrow = seekbarArrow;
    this.seekbarIndicatorContainer = seekbarIndicatorContainer;
    this.seekbarProgress = seekbarProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static McdpgViewSeekbarIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McdpgViewSeekbarIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the explicit addView below does the attaching; a null parent
    // with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.mcdpg_view_seekbar_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McdpgViewSeekbarIndicatorBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block to the error path below; the block
    // otherwise ends in the return, so it never falls through.
    missingId: {
      id = R.id.seekbar_arrow;
      // findChildViewById searches beneath rootView, so each id must belong to a descendant and
      // not to rootView itself.
      ArrowView seekbarArrow = ViewBindings.findChildViewById(rootView, id);
      if (seekbarArrow == null) {
        break missingId;
      }

      id = R.id.seekbar_indicator_container;
      LinearLayout seekbarIndicatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (seekbarIndicatorContainer == null) {
        break missingId;
      }

      id = R.id.seekbar_progress;
      TextView seekbarProgress = ViewBindings.findChildViewById(rootView, id);
      if (seekbarProgress == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; rootView must be a LinearLayout or the cast
      // throws ClassCastException.
      return new McdpgViewSeekbarIndicatorBinding((LinearLayout) rootView, seekbarArrow,
          seekbarIndicatorContainer, seekbarProgress);
    }
    // id still holds the id of the failed lookup. For example, if only the progress view is
    // missing it is R.id.seekbar_progress, and getResourceName turns it into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
