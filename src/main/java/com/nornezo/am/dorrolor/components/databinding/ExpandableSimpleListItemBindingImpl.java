/*
 * Binds a SimpleExpandableListItem to a list row whose title, subtitle and detail texts and
 * visibilities come from the item. setItem and invalidateAll set bits in mDirtyFlags and request a
 * rebind, and executeBindings later reads and clears those bits and pushes the item's values into
 * the views. Bit 0x1 means the item changed and bit 0x2 means a full refresh; the row is updated
 * the same way for either bit. Access to mDirtyFlags is synchronized on this, so a setter and a
 * binding pass can run on different threads without losing a change.
 */
package com.nornezo.am.dorrolor.components.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nornezo.am.dorrolor.components.BR;
import com.nornezo.am.dorrolor.components.R;

public class ExpandableSimpleListItemBindingImpl extends ExpandableSimpleListItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views that have an id but no bound expression take array slots 4 to 6; slots 0 to 3 hold
        // the root, title, subtitle and detail, matching the casts in the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.guideline_left, 4);
        sViewsWithIds.put(R.id.guideline_right, 5);
        sViewsWithIds.put(R.id.iv_arrow, 6);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ExpandableSimpleListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 7 is the size of the bindings array, slots 0 through 6, and must cover the highest
        // index read in the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ExpandableSimpleListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Tags used to find the bound views while mapping are cleared once each view has been
        // captured.
        this.detail.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.subTitle.setTag(null);
        this.title.setTag(null);
        // Stores this binding on the root view so that a later lookup from that view returns this
        // instance.
        setRootTag(root);
        // Schedules the first binding pass so the views reflect the current item, which is null
        // until setItem is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so a pending 0x1 bit is overwritten by 0x2, which
                // still passes the 0x3 mask in executeBindings and so causes the same update.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones start value, means a binding pass is still
            // pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.item is accepted; any other id returns false so the caller knows the variable
        // does not belong to this layout, and a non-item object passed for BR.item fails the cast
        // with ClassCastException.
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((com.nornezo.am.dorrolor.components.views.expandableview.SimpleExpandableListItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.nornezo.am.dorrolor.components.views.expandableview.SimpleExpandableListItem Item) {
        // mItem is written outside the lock while the dirty bit is set inside it, so a pass reads
        // whichever item is current when it runs.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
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
            // Copying and zeroing the flags in one locked block means a setItem that arrives
            // during the pass sets a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        boolean isExpanded = false;
        java.lang.String itemTitle = null;
        java.lang.String itemSubTitle = null;
        java.lang.String itemDetailDescription = null;
        // Reading mItem once into a local keeps all four getters on the same object even if
        // setItem runs concurrently.
        com.nornezo.am.dorrolor.components.views.expandableview.SimpleExpandableListItem item = mItem;
        int itemIsExpandedViewVISIBLEViewGONE = 0;
        int itemSubTitleNullViewGONEViewVISIBLE = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item every string stays null and isExpanded stays false, so the
                // detail and subtitle become GONE and all three texts are cleared.
                if (item != null) {
                    // read item.detailDescription
                    itemDetailDescription = item.getDetailDescription();
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.isExpanded
                    isExpanded = item.isExpanded();
                    // read item.subTitle
                    itemSubTitle = item.getSubTitle();
                }


                if((dirtyFlags & 0x3L) != 0) {
                    if(isExpanded) {
                            dirtyFlags |= 0x8L;
                        }
                        else {
                            dirtyFlags |= 0x4L;
                        }
                    // For example, an expanded item shows the detail text as VISIBLE and a
                    // collapsed one hides it as GONE.
                    itemIsExpandedViewVISIBLEViewGONE = ((isExpanded) ?
                                    (View.VISIBLE) : (View.GONE));
                }

                // Only a null subtitle hides the view; an empty string leaves it VISIBLE but
                // showing no text.
                itemSubTitleNullViewGONEViewVISIBLE = ((itemSubTitle == null) ?
                                    (View.GONE) : (View.VISIBLE));
                if((dirtyFlags & 0x3L) != 0) {
                    if(itemSubTitleNullViewGONEViewVISIBLE == View.GONE) {
                            dirtyFlags |= 0x20L;
                        }
                        else {
                            dirtyFlags |= 0x10L;
                        }
                    itemSubTitleNullViewGONEViewVISIBLE = ((itemSubTitleNullViewGONEViewVISIBLE) == (View.GONE) ? (View.GONE) : (View.VISIBLE));

                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The views are written only when bit 0x1 or 0x2 was set; the title has no visibility
            // binding, so it keeps whatever visibility the layout gives it.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detail, itemDetailDescription);
            this.detail.setVisibility(itemIsExpandedViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subTitle, itemSubTitle);
            this.subTitle.setVisibility(itemSubTitleNullViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, itemTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
