/*
 * Concrete data binding for the account list item. It collects every view of the inflated layout
 * in one pass, stores them through the base constructor, and applies a fixed inline information
 * style to the embedded notification whenever bindings execute. mapBindings gathers views into a
 * 27-slot array; slots 5 to 26 are located through the id map sViewsWithIds and the lower slots
 * otherwise. A single dirty bit, read and written under the object's lock, records whether that
 * style still has to be applied. No variable or observed field ever sets that bit.
 */
package com.nornezo.am.dorrolor.components.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.nornezo.am.dorrolor.components.R;

public class PhAccountListItemBindingImpl extends PhAccountListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @NonNull
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; every slot number must stay below
        // the array size 27 given to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.child_divider, 5);
        sViewsWithIds.put(R.id.startGuideline, 6);
        sViewsWithIds.put(R.id.endGuideline, 7);
        sViewsWithIds.put(R.id.icon_and_account_layout, 8);
        sViewsWithIds.put(R.id.transfer_icon, 9);
        sViewsWithIds.put(R.id.txt_account_name, 10);
        sViewsWithIds.put(R.id.txt_mandate_type, 11);
        sViewsWithIds.put(R.id.mandate_barrier, 12);
        sViewsWithIds.put(R.id.key_sub_detail_row_one, 13);
        sViewsWithIds.put(R.id.key_sub_detail_row_two, 14);
        sViewsWithIds.put(R.id.value_sub_detail_row_one, 15);
        sViewsWithIds.put(R.id.value_sub_detail_row_two, 16);
        sViewsWithIds.put(R.id.barrier, 17);
        sViewsWithIds.put(R.id.mandate_account_count_layout, 18);
        sViewsWithIds.put(R.id.mandate_account_count, 19);
        sViewsWithIds.put(R.id.count_arrow, 20);
        sViewsWithIds.put(R.id.account_count_dot, 21);
        sViewsWithIds.put(R.id.top_level_connector, 22);
        sViewsWithIds.put(R.id.account_dot, 23);
        sViewsWithIds.put(R.id.top_to_account_connector, 24);
        sViewsWithIds.put(R.id.account_to_account_connector, 25);
        sViewsWithIds.put(R.id.child_container, 26);
    }
    // views
    @NonNull
    private final com.nornezo.am.dorrolor.components.databinding.PhSeparatorBinding mboundView1;
    @NonNull
    private final com.nornezo.am.dorrolor.components.databinding.PhSeparatorBinding mboundView11;

    public PhAccountListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 is the array size, one more than the highest slot used, 26.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private PhAccountListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked. Each slot is cast to
        // the type the base constructor expects; for example, slot 21 becomes accountCountDot and
        // slot 0 the root ConstraintLayout.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[21]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[23]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[25]
            , (androidx.constraintlayout.widget.Barrier) bindings[17]
            , (android.widget.LinearLayout) bindings[26]
            , (bindings[5] != null) ? com.nornezo.am.dorrolor.components.databinding.PhSeparatorBinding.bind((android.view.View) bindings[5]) : null
            , (androidx.appcompat.widget.AppCompatImageView) bindings[20]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (com.nornezo.am.dorrolor.components.phoenix.notification.Notification) bindings[2]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[19]
            , (android.widget.LinearLayout) bindings[18]
            , (androidx.constraintlayout.widget.Barrier) bindings[12]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[22]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[24]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            );
        // Clears the tags of the views taken from the tagged slots once they have been collected.
        this.inlineNotification.setTag(null);
        this.mandateContainer.setTag(null);
        // Slots 3 and 4 are wrapped as separator bindings kept only in these private fields; each
        // stays null when its slot is empty.
        this.mboundView1 = (bindings[3] != null) ? com.nornezo.am.dorrolor.components.databinding.PhSeparatorBinding.bind((android.view.View) bindings[3]) : null;
        this.mboundView11 = (bindings[4] != null) ? com.nornezo.am.dorrolor.components.databinding.PhSeparatorBinding.bind((android.view.View) bindings[4]) : null;
        this.rootView.setTag(null);
        // Stores this binding on the root view so it can be retrieved from that view later.
        setRootTag(root);
        // Replaces the all-ones starting flags with bit 0x1 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Set under the lock so a concurrent executeBindings can't clear the flags between
                // this write and the rebind request.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending from construction until an executeBindings pass zeroes the flags; the
        // all-ones starting value also counts as pending.
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ignores the id and value, storing nothing, and always reports true.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and zeroed in one locked step; an invalidateAll arriving after this
            // point sets them again and schedules another pass, so its request is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // With bit 0x1 set, the notification gets the INFORMATION_INLINE style; when the flags
        // were already zero, the pass does nothing.
        if ((dirtyFlags & 0x1L) != 0) {
            com.nornezo.am.dorrolor.components.phoenix.notification.NotificationKt.setNotificationStyle(this.inlineNotification, com.nornezo.am.dorrolor.components.phoenix.notification.NotificationType.INFORMATION_INLINE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
