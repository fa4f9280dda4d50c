/*
 * Binds one contact list row: the constructor collects its views through mapBindings, passes the
 * text views and inline notification to the superclass, and wraps the included separator in its
 * own binding. A single dirty bit drives updates: invalidateAll sets it and requests a rebind, and
 * executeBindings clears it under the same lock before styling the notification as an inline
 * information banner.
 */
package com.nornezo.am.dorrolor.components.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nornezo.am.dorrolor.components.R;

public class PhContactListItemBindingImpl extends PhContactListItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These ids fill slots 3 to 6 of the seven-slot bindings array, while slots 0 to 2 are
        // located through layout tags instead.
        sViewsWithIds.put(R.id.initials, 3);
        sViewsWithIds.put(R.id.beneficiary_name, 4);
        sViewsWithIds.put(R.id.nickname, 5);
        sViewsWithIds.put(R.id.subheading, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final com.nornezo.am.dorrolor.components.databinding.PhSeparatorBinding mboundView01;

    public PhContactListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private PhContactListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (com.nornezo.am.dorrolor.components.phoenix.notification.Notification) bindings[1]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            );
        this.inlineNotification.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        Object temp = (Object) bindings[2];
        // Slot 2 may be null when the separator include is absent, so the nested binding is
        // created only if that view exists.
        this.mboundView01 = (temp != null) ? com.nornezo.am.dorrolor.components.databinding.PhSeparatorBinding.bind((android.view.View)temp) : null;
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag this binding uses, so this overwrites the initial
                // all-ones value with exactly 1.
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock lets a concurrent invalidateAll set a fresh bit
            // for the next pass. After construction this reads 1 and stores 0, and
            // hasPendingBindings then returns false.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            com.nornezo.am.dorrolor.components.phoenix.notification.NotificationKt.setNotificationStyle(this.inlineNotification, com.nornezo.am.dorrolor.components.phoenix.notification.NotificationType.INFORMATION_INLINE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
