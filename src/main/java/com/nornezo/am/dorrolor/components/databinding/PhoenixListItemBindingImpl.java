/*
 * Fills the list item views from the current ListItem and SimpleListViewModel, and sends clicks on
 * the root back to the view model. Setters store a variable, set its dirty bit under the instance
 * lock and request a rebind; executeBindings later snapshots and clears the bits and updates only
 * the views that depend on what changed. The constructor resolves views, clears their tags,
 * creates the click callback and calls invalidateAll, so the first pass sets everything, including
 * the listener.
 */
package com.nornezo.am.dorrolor.components.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.nornezo.am.dorrolor.components.BR;
import com.nornezo.am.dorrolor.components.R;

public class PhoenixListItemBindingImpl extends PhoenixListItemBinding implements com.nornezo.am.dorrolor.components.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with ids go to these fixed indices of the bindings array; the root at 0 and the
        // icon, label and status at 1 to 3 are found by mapBindings through their tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageRightArrow, 4);
        sViewsWithIds.put(R.id.list_divider_top, 5);
        sViewsWithIds.put(R.id.list_divider_bottom, 6);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private final View.OnClickListener mCallback2;

    public PhoenixListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the bindings array size, one slot for each index 0 through 6 read below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private PhoenixListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.listDrawableLeft.setTag(null);
        this.listLabel.setTag(null);
        this.listStatus.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.nornezo.am.dorrolor.components.generated.callback.OnClickListener(this, 1);
        // invalidate all to trigger new updates if binding's variable changes
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed, because 0x4 alone is enough: every group in
                // executeBindings tests a mask that includes it, so all views and the click
                // listener are updated.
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
        if (BR.listItem == variableId) {
            setListItem((com.nornezo.am.dorrolor.components.phoenix.lists.simpleList.ListItem) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.nornezo.am.dorrolor.components.phoenix.lists.simpleList.SimpleListViewModel) variable);
        }
        else {
            // An unknown variable id returns false instead of throwing, so a caller can try a
            // variable this layout lacks.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListItem(@Nullable com.nornezo.am.dorrolor.components.phoenix.lists.simpleList.ListItem ListItem) {
        this.mListItem = ListItem;
        synchronized(this) {
            // The lock pairs with the snapshot in executeBindings, so a bit set while a pass runs
            // survives for the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.listItem);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.nornezo.am.dorrolor.components.phoenix.lists.simpleList.SimpleListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so no field change triggers a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.nornezo.am.dorrolor.components.phoenix.lists.simpleList.ListItem listItem = mListItem;
        java.lang.String listItemLabel = null;
        java.lang.String listItemStatus = null;
        boolean viewModelShouldShowIcon = false;
        com.nornezo.am.dorrolor.components.phoenix.lists.simpleList.SimpleListViewModel viewModel = mViewModel;
        com.nornezo.am.dorrolor.components.phoenix.lists.simpleList.ListIconType listItemIconType = null;
        int listItemShouldShowIconTypeViewGONE = 0;

        // Any of the three bits leads here, because icon visibility depends on both listItem and
        // viewModel; for example, setViewModel alone gives 0x2, which recomputes visibility but
        // leaves label and status alone since 0x5 is clear.
        if ((dirtyFlags & 0x7L) != 0) {

            if ((dirtyFlags & 0x5L) != 0) {

                if (listItem != null) {
                    // read listItem.label
                    listItemLabel = listItem.getLabel();
                    // read listItem.status
                    listItemStatus = listItem.getStatus();
                }
            }

                // The icon type is read outside the 0x5 check so that a viewModel change still has
                // it for shouldShowIcon; a null listItem passes null.
                if (listItem != null) {
                    // read listItem.iconType
                    listItemIconType = listItem.getIconType();
                }
                // With no view model, shouldShowIcon stays false and the icon gets GONE.
                if (viewModel != null) {
                    // read viewModel.shouldShowIcon(listItemIconType)
                    viewModelShouldShowIcon = viewModel.shouldShowIcon(listItemIconType);
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelShouldShowIcon) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read viewModel.shouldShowIcon(listItemIconType) ? View.VISIBLE : View.GONE
                listItemShouldShowIconTypeViewGONE = ((viewModelShouldShowIcon) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.listDrawableLeft.setVisibility(listItemShouldShowIconTypeViewGONE);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            com.nornezo.am.dorrolor.components.phoenix.adapters.BindingAdaptersKt.setImageResource(this.listDrawableLeft, listItemIconType);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.listLabel, listItemLabel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.listStatus, listItemStatus);
        }
        // Bit 0x4 comes from invalidateAll and from neither setter, so the listener is set on full
        // passes rather than on each item or view model change.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnClickListener(mCallback2);
        }
    }
    /**
     * Reads mViewModel and mListItem at click time, so the latest values are used even before a
     * pending rebind runs; sourceId is not checked.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        com.nornezo.am.dorrolor.components.phoenix.lists.simpleList.SimpleListViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // listItem
        com.nornezo.am.dorrolor.components.phoenix.lists.simpleList.ListItem listItem = mListItem;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        // A click with no view model is dropped; a null listItem is still passed to onItemClicked.
        if (viewModelJavaLangObjectNull) {




            viewModel.onItemClicked(listItem);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): listItem
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): viewModel.shouldShowIcon(listItem.iconType) is false
        flag 4 (0x10L): viewModel.shouldShowIcon(listItem.iconType) is true
    flag mapping end*/
}
