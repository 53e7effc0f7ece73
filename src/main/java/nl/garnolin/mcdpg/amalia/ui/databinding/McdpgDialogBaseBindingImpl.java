/*
 * Concrete binding for the dialog base layout. It maps a two-slot view array (the ConstraintLayout
 * root and the dialog_content FrameLayout) and passes the FrameLayout to McdpgDialogBaseBinding.
 * The class declares no variables. setVariable returns true for any id without storing anything,
 * and executeBindings only clears the dirty flag, so the binding holds views and tracks whether a
 * rebind is pending.
 */
package nl.garnolin.mcdpg.amalia.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import nl.garnolin.mcdpg.amalia.ui.R;

public class McdpgDialogBaseBindingImpl extends McdpgDialogBaseBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // dialog_content goes to slot 1; slot 0 is the root.
    sViewsWithIds.put(R.id.dialog_content, 1);
  }

  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  public McdpgDialogBaseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The slot count of 2 matches the root plus the single entry in sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private McdpgDialogBaseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[1]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks the binding pending right after construction, overwriting the initial all-ones flags
    // with 0x1.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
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
    // Reports success for every id even though nothing is stored, unlike IdsBindingImpl, which
    // returns false for unknown ids.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // After this, hasPendingBindings returns false until the next invalidateAll.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
