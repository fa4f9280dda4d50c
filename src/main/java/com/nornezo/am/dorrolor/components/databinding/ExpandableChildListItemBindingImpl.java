/*
 * Binds a child row layout to two inputs, an account and a row position. Each setter stores its
 * value, sets one bit in a dirty mask and requests a rebind. executeBindings later reads and
 * clears that mask and updates only the views tied to the bits that were set. The account's three
 * BigDecimal amounts are written as plain strings into three text views. The account name and
 * number are formatted into the top label through a string resource, and the group view is shown
 * only when the position is 0.
 */
package com.nornezo.am.dorrolor.components.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.nornezo.am.dorrolor.components.BR;
import com.nornezo.am.dorrolor.components.R;

public class ExpandableChildListItemBindingImpl extends ExpandableChildListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views without binding expressions are mapped by id to slots 6 to 12 of the bindings
        // array. Slots 0 to 5 hold the root, the group and the tagged text views, which the
        // constructor casts by index.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topSeparator, 6);
        sViewsWithIds.put(R.id.secondLabel, 7);
        sViewsWithIds.put(R.id.statusLabel, 8);
        sViewsWithIds.put(R.id.bottomSeparator, 9);
        sViewsWithIds.put(R.id.centerLabel, 10);
        sViewsWithIds.put(R.id.secondlastLabel, 11);
        sViewsWithIds.put(R.id.bottomLabel, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;
    /**
     * Filled from slot 1; its visibility is driven only by the position.
     */
    @NonNull
    private final androidx.constraintlayout.widget.Group groupView;
    // variables
    private long mDirtyFlags = -1L;

    public ExpandableChildListItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                              @NonNull View root) {
        // 13 is the total slot count, indexes 0 through 12, covering the six tagged views plus the
        // seven id-mapped ones.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ExpandableChildListItemBindingImpl(DataBindingComponent bindingComponent,
                                               View root, Object[] bindings) {
        // The 0 is the number of observed local fields, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[12]
                , (android.view.View) bindings[9]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[2]
                , (android.view.View) bindings[6]
        );
        // Clearing the tags that mapBindings used to find these views gives each view a null tag
        // once setup is done.
        this.bottomValue.setTag(null);
        this.centerValue.setTag(null);
        this.rootView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootView.setTag(null);
        this.groupView = (androidx.constraintlayout.widget.Group) bindings[1];
        this.groupView.setTag(null);
        this.secondLastValue.setTag(null);
        this.topLabel.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass fills every view, even before any setter runs.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the all-views bit, separate from position (0x1) and data (0x2); both the 0x5
            // and 0x6 masks contain it, so 0x4 & 0x5 and 0x4 & 0x6 are both nonzero and every view
            // is refreshed.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Stays true until executeBindings zeroes the mask; the initial -1 value also counts as
     * pending.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for an id this layout does not declare; a value of the wrong type fails at the
     * cast with ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.position == variableId) {
            setPosition((java.lang.Integer) variable);
        } else if (BR.data == variableId) {
            setData((com.nornezo.am.dorrolor.components.views.expandableListInsideList.MandateAccount) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets the position bit 0x1, so only the group visibility is recomputed on the next pass.
     */
    public void setPosition(@Nullable java.lang.Integer Position) {
        this.mPosition = Position;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.position);
        super.requestRebind();
    }


    /**
     * Sets the data bit 0x2, so only the four text views are recomputed on the next pass.
     */
    public void setData(@Nullable com.nornezo.am.dorrolor.components.views.expandableListInsideList.MandateAccount Data) {
        this.mData = Data;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the mask under the lock means a setter that runs during binding sets
        // a fresh bit and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean positionZero = false;
        java.lang.Integer Position = mPosition;
        boolean dataNotNull = false;
        java.math.BigDecimal netMarketValue = null;
        com.nornezo.am.dorrolor.components.views.expandableListInsideList.MandateAccount Data = mData;

        java.lang.String netMarketValueJavaLangString = null;
        java.math.BigDecimal totalAssetsValue = null;
        java.lang.String totalAssetsValueJavaLangString = null;
        java.math.BigDecimal totalBorrowingValue = null;
        java.lang.String viewTopLabelResourcesGetString = null;
        int groupViewVISIBLEGONE = 0;
        java.lang.String accountName = null;
        java.lang.String accountNumber = null;
        java.lang.String totalBorrowingValueJavaLangString = null;

        if ((dirtyFlags & 0x5L) != 0) {
            // safeUnbox turns a null position into 0, so a null position shows the group just like
            // position 0.
            positionZero = ViewDataBinding.safeUnbox(Position) == 0;
            if ((dirtyFlags & 0x5L) != 0) {
                if (positionZero) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
                // For example, position 0 gives View.VISIBLE and position 3 gives View.GONE.
                groupViewVISIBLEGONE = ((positionZero) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x6L) != 0) {
            dataNotNull = (Data) != (null);

            // With null data, all five values stay null: the text views receive null text and the
            // label is formatted with null arguments.
            if (dataNotNull) {
                netMarketValue = Data.getNetMarketValue();

                totalAssetsValue = Data.getTotalAssetsValue();

                totalBorrowingValue = Data.getTotalBorrowingValue();

                accountName = Data.getAccountName();

                accountNumber = Data.getAccountNumber();
            }



            // BigDecimal.toString can use exponent notation, for example new BigDecimal("1E+3")
            // prints as "1E+3", and it keeps trailing zeros such as "10.50".
            if (netMarketValue != null) {
                // read data.getNetMarketValue().toString()
                netMarketValueJavaLangString = netMarketValue.toString();
            }
            if (totalAssetsValue != null) {
                // read data.getTotalAssetsValue().toString()
                totalAssetsValueJavaLangString = totalAssetsValue.toString();
            }
            if (totalBorrowingValue != null) {
                // read data.getTotalBorrowingValue().toString()
                totalBorrowingValueJavaLangString = totalBorrowingValue.toString();
            }
            viewTopLabelResourcesGetString = topLabel.getResources().getString(R.string.account_details, accountName, accountNumber);
        }
        // All views are written only after every value has been read, so each pass uses one
        // consistent snapshot of the data.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.bottomValue, totalBorrowingValueJavaLangString);
            TextViewBindingAdapter.setText(this.centerValue, netMarketValueJavaLangString);
            TextViewBindingAdapter.setText(this.secondLastValue, totalAssetsValueJavaLangString);
            TextViewBindingAdapter.setText(this.topLabel, viewTopLabelResourcesGetString);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.groupView.setVisibility(groupViewVISIBLEGONE);
        }
    }
}
