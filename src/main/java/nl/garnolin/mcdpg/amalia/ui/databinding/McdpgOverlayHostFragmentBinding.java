/*
 * View binding for the overlay host fragment layout, whose root FrameLayout is also exposed as
 * fragmentContainer. inflate always inflates without attaching, adds the root to the parent itself
 * only when asked, and then passes it to bind. bind wraps the given view without looking up any
 * child.
 */
package nl.garnolin.mcdpg.amalia.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import nl.garnolin.mcdpg.amalia.ui.R;

public final class McdpgOverlayHostFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  private McdpgOverlayHostFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static McdpgOverlayHostFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McdpgOverlayHostFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the addView call below does the attaching; attachToParent
    // true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.mcdpg_overlay_host_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McdpgOverlayHostFragmentBinding bind(@NonNull View rootView) {
    // Guards against a null view passed in despite the @NonNull annotation.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The same view object serves as both root and fragmentContainer; a root that is not a
    // FrameLayout throws ClassCastException.
    FrameLayout fragmentContainer = (FrameLayout) rootView;

    return new McdpgOverlayHostFragmentBinding((FrameLayout) rootView, fragmentContainer);
  }
}
