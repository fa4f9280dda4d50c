/*
 * Concrete binding for the bottom sheet layout. It collects the layout's views into an array with
 * mapBindings, gives the handle and content views to the parent's fields, and keeps one dirty-flag
 * word. invalidateAll sets the flag, hasPendingBindings reads it, and executeBindings clears it.
 * With no variables or observable fields, a rebind does nothing but clear the flags.
 */
package com.nornezo.am.dorrolor.components.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nornezo.am.dorrolor.components.R;

public class FragmentStandardBottomSheetDialogBindingImpl extends FragmentStandardBottomSheetDialogBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps each view id to its slot in the array built by mapBindings. Slot 0 is the root, 1 is
    // the handle and 2 is the content, which is why the private constructor reads bindings[1] and
    // bindings[2] as it does.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.bottom_sheet_handle, 1);
    sViewsWithIds.put(R.id.bottomSheetContent, 2);
  }
  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  public FragmentStandardBottomSheetDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The 3 is the array size: the root plus the two views that have ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private FragmentStandardBottomSheetDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // The root's tag is cleared first. setRootTag then stores this binding on root, so a later
    // bind on the same view can find it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and schedules the first rebind, so hasPendingBindings reports true
    // right after construction.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any non-zero value keeps hasPendingBindings true until executeBindings resets the word
        // to 0.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Stores nothing and reports true for any variable id.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing under the same lock as invalidateAll keeps a concurrent invalidate from being
      // lost halfway through a read.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
