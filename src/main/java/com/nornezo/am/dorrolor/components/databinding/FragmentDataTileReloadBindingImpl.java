/*
 * Implements the data-tile binding. Each setter stores its value, sets one bit in mDirtyFlags and
 * requests a rebind; executeBindings later takes and clears those bits under the lock and pushes
 * only the affected values into the views. The error tile, the shimmer loader and the date-range
 * text depend on status and isExclusionsApplied together. The section header follows hasTitle,
 * tileContent follows status, and the unavailable tile follows isExclusionsApplied. The
 * constructor ends with invalidateAll, so the first pass binds every view.
 */
package com.nornezo.am.dorrolor.components.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.nornezo.am.dorrolor.components.BR;

public class FragmentDataTileReloadBindingImpl extends FragmentDataTileReloadBinding  {

    /**
     * Both are null: the layout has no included layouts and no views looked up only by id, so
     * mapBindings fills the array from tagged views alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentDataTileReloadBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and returns seven slots: slot 0 is the root ConstraintLayout
        // and slots 1–6 are the child views cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentDataTileReloadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, because no observable objects are watched; this is also why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (com.nornezo.am.dorrolor.components.phoenix.inline.ErrorTile) bindings[5]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[6]
            , (com.nornezo.am.dorrolor.components.phoenix.sectionTile.SectionHeader) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
            , (com.nornezo.am.dorrolor.components.phoenix.inline.NoDataTile) bindings[4]
            );
        // Clears the binding tags the layout placed on each mapped view so they do not remain as
        // the views' tags.
        this.errorTile.setTag(null);
        this.loader.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.sectionHeader.setTag(null);
        this.showingDateRange.setTag(null);
        this.tileContent.setTag(null);
        this.unavailableTile.setTag(null);
        // Associates this binding with the root view so it can be found again from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the invalidate-all bit. Every mask that guards a view update in
                // executeBindings (0xb, 0xc, 0x9, 0xa) contains it, so a full invalidation
                // refreshes all views.
                mDirtyFlags = 0x8L;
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
        // Returns false for ids this layout does not declare. A null passed for hasTitle fails the
        // (boolean) unboxing cast with a NullPointerException.
        boolean variableSet = true;
        if (BR.status == variableId) {
            setStatus((com.nornezo.am.dorrolor.core.common.models.Status) variable);
        }
        else if (BR.isExclusionsApplied == variableId) {
            setIsExclusionsApplied((java.lang.Boolean) variable);
        }
        else if (BR.hasTitle == variableId) {
            setHasTitle((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStatus(@Nullable com.nornezo.am.dorrolor.core.common.models.Status Status) {
        // The bit is set inside the lock so it cannot be lost between executeBindings reading the
        // flags and clearing them. requestRebind only schedules the pass.
        this.mStatus = Status;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.status);
        super.requestRebind();
    }
    @Override
    public void setIsExclusionsApplied(@Nullable Boolean IsExclusionsApplied) {
        this.mIsExclusionsApplied = IsExclusionsApplied;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isExclusionsApplied);
        super.requestRebind();
    }
    @Override
    public void setHasTitle(boolean HasTitle) {
        this.mHasTitle = HasTitle;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.hasTitle);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset together: a setter that runs after this point sets bits for the
            // next pass instead of being cleared unseen.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.nornezo.am.dorrolor.core.common.models.Status Status = mStatus;
        java.lang.Boolean IsExclusionsApplied = mIsExclusionsApplied;
        boolean IsExclusionsAppliedUnboxed = false;
        boolean hasTitle = mHasTitle;
        boolean IsExclusionsApplied1 = false;
        boolean booleanShowDateRangeAndStatusErrorAndIsExclusionsAppliedAndStatusErrorAndStatusSuccess = false;
        boolean booleanShowDateRangeAndStatusErrorAndIsExclusionsAppliedAndStatusErrorAndStatusSuccess1 = false;
        boolean booleanShowDateRangeAndStatusErrorAndIsExclusionsAppliedAndStatusErrorAndStatusSuccess2 = false;

        // 0xb covers status, isExclusionsApplied and invalidate-all. When exclusions are not
        // applied (including null), the branch bits 0x20, 0x80 and 0x200 are set so the status
        // comparisons below run. Otherwise 0x10, 0x40 and 0x100 are set, and no later test reads
        // them.
        if ((dirtyFlags & 0xbL) != 0) {
            // read isExclusionsApplied
            IsExclusionsAppliedUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(IsExclusionsApplied);
            // read !isExclusionsApplied
            IsExclusionsApplied1 = !IsExclusionsAppliedUnboxed;
            if((dirtyFlags & 0xbL) != 0) {
                if(IsExclusionsApplied1) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
            }
        }
        // 0x2a0 is 0x20|0x80|0x200. Each comparison runs only if its own branch bit is set.
        // Example: isExclusionsApplied null and status ERROR gives 0x80 set, so the ERROR result
        // is true and the SUCCESS and LOADING results are false.
        if ((dirtyFlags & 0x2a0L) != 0) {
            // read status == com.nornezo.am.dorrolor.core.common.models.Status.SUCCESS
            booleanShowDateRangeAndStatusErrorAndIsExclusionsAppliedAndStatusErrorAndStatusSuccess = ((dirtyFlags & 0x20L)) != (0) && Status == com.nornezo.am.dorrolor.core.common.models.Status.SUCCESS;
            // read status == com.nornezo.am.dorrolor.core.common.models.Status.ERROR
            booleanShowDateRangeAndStatusErrorAndIsExclusionsAppliedAndStatusErrorAndStatusSuccess1 = ((dirtyFlags & 0x80L)) != (0) && Status == com.nornezo.am.dorrolor.core.common.models.Status.ERROR;
            // read status == com.nornezo.am.dorrolor.core.common.models.Status.LOADING
            booleanShowDateRangeAndStatusErrorAndIsExclusionsAppliedAndStatusErrorAndStatusSuccess2 = ((dirtyFlags & 0x200L)) != (0) && Status == com.nornezo.am.dorrolor.core.common.models.Status.LOADING;
        }
        // With exclusions applied, all three results are forced to false, so the error tile, the
        // shimmer and the date range are hidden whatever the status is.
        if ((dirtyFlags & 0xbL) != 0) {

                // read !isExclusionsApplied ? status == SUCCESS : false
                booleanShowDateRangeAndStatusErrorAndIsExclusionsAppliedAndStatusErrorAndStatusSuccess = (IsExclusionsApplied1) ? booleanShowDateRangeAndStatusErrorAndIsExclusionsAppliedAndStatusErrorAndStatusSuccess : false;
                // read !isExclusionsApplied ? status == ERROR : false
                booleanShowDateRangeAndStatusErrorAndIsExclusionsAppliedAndStatusErrorAndStatusSuccess1 = (IsExclusionsApplied1) ? booleanShowDateRangeAndStatusErrorAndIsExclusionsAppliedAndStatusErrorAndStatusSuccess1 : false;
                // read !isExclusionsApplied ? status == LOADING : false
                booleanShowDateRangeAndStatusErrorAndIsExclusionsAppliedAndStatusErrorAndStatusSuccess2 = (IsExclusionsApplied1) ? booleanShowDateRangeAndStatusErrorAndIsExclusionsAppliedAndStatusErrorAndStatusSuccess2 : false;
        }
        // Continuing the ERROR example: the error tile is shown, the shimmer is turned off and the
        // date range is hidden. With SUCCESS, only the date range becomes visible.
        if ((dirtyFlags & 0xbL) != 0) {

            com.nornezo.am.dorrolor.components.phoenix.adapters.BindingAdaptersKt.showErrorTile(this.errorTile, booleanShowDateRangeAndStatusErrorAndIsExclusionsAppliedAndStatusErrorAndStatusSuccess1, null);
            com.nornezo.am.dorrolor.components.phoenix.adapters.BindingAdaptersKt.showShimmer(this.loader, booleanShowDateRangeAndStatusErrorAndIsExclusionsAppliedAndStatusErrorAndStatusSuccess2);
            com.nornezo.am.dorrolor.components.phoenix.adapters.BindingAdaptersKt.visibleIf(this.showingDateRange, booleanShowDateRangeAndStatusErrorAndIsExclusionsAppliedAndStatusErrorAndStatusSuccess);
        }
        // 0xc is hasTitle or invalidate-all; the header depends on nothing else.
        if ((dirtyFlags & 0xcL) != 0) {

            com.nornezo.am.dorrolor.components.phoenix.adapters.BindingAdaptersKt.visibleIf(this.sectionHeader, hasTitle);
        }
        // tileContent receives status directly, not the exclusion-gated result, so its visibility
        // does not depend on isExclusionsApplied.
        if ((dirtyFlags & 0x9L) != 0) {

            com.nornezo.am.dorrolor.components.phoenix.adapters.BindingAdaptersKt.visibleOnSuccess(this.tileContent, Status);
        }
        // The boxed value is passed as is, so a null reaches the adapter without being unboxed.
        if ((dirtyFlags & 0xaL) != 0) {

            com.nornezo.am.dorrolor.components.phoenix.adapters.BindingAdaptersKt.visibleIf(this.unavailableTile, IsExclusionsApplied);
        }
    }
    // dirty flag: 0x1 status, 0x2 isExclusionsApplied, 0x4 hasTitle, 0x8 invalidate all,
    // 0x10..0x200 branch flags derived from !isExclusionsApplied
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
