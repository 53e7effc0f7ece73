/*
 * Abstract data-binding class for the ids layout. It exposes two FrameLayouts from that layout as
 * headerView and podcastContainer, and it holds a view holder and an item wrapper as binding
 * variables. The static inflate and bind overloads all go through ViewDataBinding with
 * R.layout.ids, so a subclass only has to wire the fields and supply the setters. getHolder and
 * getWrapper read back mHolder and mWrapper, which IdsBindingImpl's setters assign directly.
 */
package nl.garnolin.mcdpg.amalia.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import nl.garnolin.mcdpg.amalia.ui.R;
import nl.garnolin.mcdpg.amalia.ui.recycler.BaseViewHolder;
import nl.garnolin.mcdpg.amalia.ui.recycler.wrapper.BaseItemWrapper;

public abstract class IdsBinding extends ViewDataBinding {
  /**
   * Assigned by setHolder in the subclass and read back by getHolder; nothing here signals a
   * change when it is replaced.
   */
  public BaseViewHolder mHolder;

  public BaseItemWrapper mWrapper;

  @NonNull
  public final FrameLayout headerView;

  @NonNull
  public final FrameLayout podcastContainer;

  /**
   * _localFieldCount is passed to ViewDataBinding as the number of observed fields; IdsBindingImpl
   * passes 0. The two FrameLayouts come from the subclass's lookup of the root view.
   */
  public IdsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout headerView, FrameLayout podcastContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerView = headerView;
    this.podcastContainer = podcastContainer;
  }

  public abstract void setHolder(@Nullable BaseViewHolder holder);

  public abstract void setWrapper(@Nullable BaseItemWrapper wrapper);

  @Nullable
  public BaseViewHolder getHolder() {
    return mHolder;
  }

  @Nullable
  public BaseItemWrapper getWrapper() {
    return mWrapper;
  }

  @NonNull
  public static IdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IdsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot are passed to inflateInternal unchanged, together with the layout id
    // that identifies this binding.
    return ViewDataBinding.<IdsBinding>inflateInternal(inflater, R.layout.ids, root, attachToRoot, component);
  }

  @NonNull
  public static IdsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IdsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // view tree itself.
    return ViewDataBinding.<IdsBinding>inflateInternal(inflater, R.layout.ids, null, false, component);
  }

  public static IdsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IdsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding that bind resolves for R.layout.ids being an IdsBinding.
    return (IdsBinding)bind(component, view, R.layout.ids);
  }
}
