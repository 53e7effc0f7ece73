/*
 * Concrete binding for the ids layout. The constructor maps the view tree into three slots (the
 * root and two views with ids), hands the two FrameLayouts to IdsBinding and marks the binding
 * pending. The wrapper and holder variables are accepted through setVariable and stored.
 * executeBindings only clears the dirty flags, so no view is updated from these variables. Reads
 * and writes of the dirty flags are synchronized on the instance.
 */
package nl.garnolin.mcdpg.amalia.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import nl.garnolin.mcdpg.amalia.ui.BR;
import nl.garnolin.mcdpg.amalia.ui.R;
import nl.garnolin.mcdpg.amalia.ui.recycler.BaseViewHolder;
import nl.garnolin.mcdpg.amalia.ui.recycler.wrapper.BaseItemWrapper;

public class IdsBindingImpl extends IdsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Keys are view ids and values are slot indexes in the bindings array; slot 0 is reserved for
    // the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.podcast_container, 1);
    sViewsWithIds.put(R.id.header_view, 2);
  }

  // views
  @NonNull
  private final FrameLayout mboundView0;

  public IdsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The slot count of 3 must cover the highest index in sViewsWithIds plus the root: root at 0,
    // podcast_container at 1, header_view at 2.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private IdsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 2 becomes headerView and slot 1 becomes podcastContainer, following sViewsWithIds;
    // changing the indexes in one place without the other would swap the views.
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[2]
        , (android.widget.FrameLayout) bindings[1]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    // The root's tag is cleared before setRootTag records this binding on the root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any nonzero value makes hasPendingBindings return true until executeBindings resets it
        // to 0.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      if (BR.wrapper == variableId) {
        setWrapper((BaseItemWrapper) variable);
      }
      else if (BR.holder == variableId) {
        setHolder((BaseViewHolder) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setHolder(@Nullable BaseViewHolder Holder) {
    // Only stores the value; it sets no dirty bit and requests no rebind.
    this.mHolder = Holder;
  }
  @Override
  public void setWrapper(@Nullable BaseItemWrapper Wrapper) {
    this.mWrapper = Wrapper;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, since the local field count is 0, so there is never a
    // change to react to.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Resetting the flags is the entire rebind; no view is written.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
