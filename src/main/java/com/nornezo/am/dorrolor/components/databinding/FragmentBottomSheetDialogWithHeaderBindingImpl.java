/*
 * Concrete binding for fragment_bottom_sheet_dialog_with_header that holds views but no data.
 * mapBindings fills a six-slot view array from sViewsWithIds, and the constructor passes slots 1
 * to 5 to the base class fields while keeping the root in slot 0. The dirty flag only records that
 * a binding pass is pending; the pass itself clears the flag and writes nothing to the views.
 */
package com.nornezo.am.dorrolor.components.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nornezo.am.dorrolor.components.R;

public class FragmentBottomSheetDialogWithHeaderBindingImpl extends FragmentBottomSheetDialogWithHeaderBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each id maps to the array slot that the constructor casts: 1 header container, 2
        // heading, 3 subheading, 4 close icon, 5 content container.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bottomSheetHeaderContent, 1);
        sViewsWithIds.put(R.id.bottomSheetHeading, 2);
        sViewsWithIds.put(R.id.bottomSheetSubHeading, 3);
        sViewsWithIds.put(R.id.bottomSheetCloseIcon, 4);
        sViewsWithIds.put(R.id.bottomSheetContent, 5);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentBottomSheetDialogWithHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 sizes the array as the root at slot 0 plus the five id-mapped views in slots 1 to
        // 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentBottomSheetDialogWithHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag used to find the root while mapping, once the view has been captured.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding as pending so hasPendingBindings reports true until the first pass
        // runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because there are no variables; it only signals that a
                // pass is pending.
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
        // The layout declares no variables, so no id is matched and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed here, so a field change never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no values to push into the views, so the pass only clears the flag, which
        // makes hasPendingBindings return false afterward.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
