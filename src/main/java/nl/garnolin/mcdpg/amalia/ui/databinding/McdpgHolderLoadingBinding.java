/*
 * Abstract data-binding class for the mcdpg_holder_loading layout, which exposes no child views
 * and no variables. Its static inflate and bind overloads follow the same pattern as the other
 * data bindings. The overloads without a component fill in DataBindingUtil's default component.
 * The overloads with a component call ViewDataBinding.inflateInternal or bind with
 * R.layout.mcdpg_holder_loading and return the result as this type.
 */
package nl.garnolin.mcdpg.amalia.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import nl.garnolin.mcdpg.amalia.ui.R;

public abstract class McdpgHolderLoadingBinding extends ViewDataBinding {
  /**
   * Declares no view fields, so the constructor only forwards its arguments to ViewDataBinding.
   */
  public McdpgHolderLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount
      ) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static McdpgHolderLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static McdpgHolderLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot are passed through unchanged; the layout id decides which binding
    // class is created.
    return ViewDataBinding.<McdpgHolderLoadingBinding>inflateInternal(inflater, R.layout.mcdpg_holder_loading, root, attachToRoot, component);
  }

  @NonNull
  public static McdpgHolderLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static McdpgHolderLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller places the returned root into a view tree.
    return ViewDataBinding.<McdpgHolderLoadingBinding>inflateInternal(inflater, R.layout.mcdpg_holder_loading, null, false, component);
  }

  public static McdpgHolderLoadingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static McdpgHolderLoadingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding resolved for R.layout.mcdpg_holder_loading being of this
    // type.
    return (McdpgHolderLoadingBinding)bind(component, view, R.layout.mcdpg_holder_loading);
  }
}
