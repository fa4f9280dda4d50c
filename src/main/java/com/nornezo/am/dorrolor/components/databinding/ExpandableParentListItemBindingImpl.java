/*
 * Implements the parent row binding. The expanded flag and title of the item data drive the title
 * text and the visibility of the child list, while the view model's data list is pushed into the
 * nested RecyclerView. Setters for the item data and the view model set the dirty bits 0x2 and 0x4
 * and request a rebind, and 0x8 marks every view. executeBindings reads and clears the mask, then
 * uses the masks 0xa and 0xc to update only the views affected by each input.
 */
package com.nornezo.am.dorrolor.components.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nornezo.am.dorrolor.components.BR;
import com.nornezo.am.dorrolor.components.R;

import java.util.List;

public class ExpandableParentListItemBindingImpl extends ExpandableParentListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Card and arrow views have no bindings and are mapped by id to slots 3 and 4; slots 0 to
        // 2 are the tagged root, title and child list.
        sViewsWithIds.put(R.id.cardView, 3);
        sViewsWithIds.put(R.id.iv_arrow, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;
    // variables
    private long mDirtyFlags = -1L;

    public ExpandableParentListItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                               @NonNull View root) {
        // Five slots, indexes 0 through 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ExpandableParentListItemBindingImpl(DataBindingComponent bindingComponent,
                                                View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.cardview.widget.CardView) bindings[3]
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
                , (android.widget.TextView) bindings[1]
        );
        this.childRecyclerView.setTag(null);
        this.rootView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootView.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is contained in both 0xa and 0xc, so a full invalidation refreshes the title,
            // the visibility and the child adapter.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Returns false for ids this layout does not declare; a wrong value type fails at the
        // cast.
        if (BR.itemData == variableId) {
            setItemData((com.nornezo.am.dorrolor.components.views.expandableListInsideList.ExpandableListItem) variable);
        } else if (BR.isVisible == variableId) {
            setIsVisible((java.lang.Boolean) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((com.nornezo.am.dorrolor.components.views.expandableListInsideList.BaseViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x2 is contained only in mask 0xa, so only the title and the visibility are recomputed.
     */
    public void setItemData(@Nullable com.nornezo.am.dorrolor.components.views.expandableListInsideList.ExpandableListItem ItemData) {
        this.mItemData = ItemData;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.itemData);
        super.requestRebind();
    }


    public void setIsVisible(@Nullable java.lang.Boolean IsVisible) {
        this.mIsVisible = IsVisible;
    }


    /**
     * Bit 0x4 is contained only in mask 0xc, so only the child list binding runs again.
     */
    public void setViewModel(@Nullable com.nornezo.am.dorrolor.components.views.expandableListInsideList.BaseViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Swapping the mask out under the lock keeps bits set by concurrent setters for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.nornezo.am.dorrolor.components.views.expandableListInsideList.ExpandableListItem itemData = mItemData;
        com.nornezo.am.dorrolor.components.views.expandableListInsideList.BaseViewModel viewModel = mViewModel;

        boolean itemDataBooleanValue = false;
        java.lang.String itemDataGetTitle = null;
        List viewModelDataItem = null;
        int childRecyclerViewVISIBLEGONE = 0;
        java.lang.String titleResourcesGetString = null;

        // A null itemData leaves expanded as false, which hides the child list, and formats the
        // title with a null argument.
        if ((dirtyFlags & 0xaL) != 0) {
            if (itemData != null) {
                // read itemData.isExpanded()
                itemDataBooleanValue = itemData.isExpanded();

                // read itemData.getTitle()
                itemDataGetTitle = itemData.getTitle();
            }
            if ((dirtyFlags & 0xaL) != 0) {
                if (itemDataBooleanValue) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            // read itemData.isExpanded() ? View.VISIBLE : View.GONE
            childRecyclerViewVISIBLEGONE = ((itemDataBooleanValue) ? (View.VISIBLE) : (View.GONE));
            // read title.getResources().getString(R.string.account_title, itemData.getTitle())
            titleResourcesGetString = title.getResources().getString(R.string.account_title, itemDataGetTitle);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // With a null view model the child list stays null and is still passed on to the
            // adapter binding below.
            if (viewModel != null) {
                // read viewModel.getDataItem()
                viewModelDataItem = viewModel.getDataItem();
            }
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.childRecyclerView.setVisibility(childRecyclerViewVISIBLEGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, titleResourcesGetString);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // This runs on the 0xc mask only, so toggling expansion through itemData does not
            // rebuild the child list.
            com.nornezo.am.dorrolor.components.views.expandableListInsideList.BindingChildAdapterKt.bindItemViewModels(this.childRecyclerView, viewModelDataItem);
        }
    }
}
