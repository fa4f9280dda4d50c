/*
 * Binds one AlertParams to the alert dialog views. setAlertParams sets dirty bit 0x1 and
 * invalidateAll sets 0x2. When either bit is present, executeBindings reads eight values from
 * AlertParams and writes the icon drawable, the title and message text, and five visibilities in a
 * single pass. The button container is mapped but never bound.
 */
package com.nornezo.am.dorrolor.components.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.nornezo.am.dorrolor.components.BR;
import com.nornezo.am.dorrolor.components.R;

public class FragmentPhoenixAlertDialogBindingImpl extends FragmentPhoenixAlertDialogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // button_container has no binding expression and is therefore found by id. It goes into
        // slot 6, which is why it is left out of the setTag(null) calls below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.button_container, 6);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentPhoenixAlertDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: slot 0 is the root, slots 1–5 are the tagged views and slot 6 is the
        // id-mapped container.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentPhoenixAlertDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from field order: slot 3 is the message and slot 2 is the title.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (com.nornezo.am.dorrolor.components.phoenix.buttons.buttonRegular.ButtonRegular) bindings[4]
            , (com.nornezo.am.dorrolor.components.phoenix.buttons.buttonRegular.ButtonRegular) bindings[5]
            );
        this.alertIcon.setTag(null);
        this.alertMessage.setTag(null);
        this.alertTitle.setTag(null);
        this.firstButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.secondButton.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass writes all views even if setAlertParams is
        // never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit; the 0x3 masks in executeBindings include it.
                mDirtyFlags = 0x2L;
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
        // Returns false for any other variable id so callers can tell it is not part of this
        // layout.
        if (BR.alertParams == variableId) {
            setAlertParams((com.nornezo.am.dorrolor.components.phoenix.alert.AlertParams) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAlertParams(@Nullable com.nornezo.am.dorrolor.components.phoenix.alert.AlertParams AlertParams) {
        // The field is written before the lock; the bit set under the lock guarantees the next
        // executeBindings sees the change.
        this.mAlertParams = AlertParams;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.alertParams);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never trigger a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.nornezo.am.dorrolor.components.phoenix.alert.AlertParams AlertParams = mAlertParams;
        // These defaults are used when AlertParams is null. Visibility 0 is View.VISIBLE, so a
        // null AlertParams shows all five views with no drawable and empty text.
        int FirstButtonVisibility = 0;
        int IconVisibility = 0;
        int MessageVisibility = 0;
        int TitleVisibility = 0;
        android.graphics.drawable.Drawable Icon = null;
        android.text.Spanned Message = null;
        int SecondButtonVisibility = 0;
        java.lang.String Title = null;

        // The null check makes the zero and null defaults the result for a cleared AlertParams
        // instead of a crash.
        if ((dirtyFlags & 0x3L) != 0) {

                if (AlertParams != null) {
                    // read alertParams.firstButtonVisibility
                    FirstButtonVisibility = AlertParams.getFirstButtonVisibility();
                    // read alertParams.iconVisibility
                    IconVisibility = AlertParams.getIconVisibility();
                    // read alertParams.messageVisibility
                    MessageVisibility = AlertParams.getMessageVisibility();
                    // read alertParams.titleVisibility
                    TitleVisibility = AlertParams.getTitleVisibility();
                    // read alertParams.icon
                    Icon = AlertParams.getIcon();
                    // read alertParams.message
                    Message = AlertParams.getMessage();
                    // read alertParams.secondButtonVisibility
                    SecondButtonVisibility = AlertParams.getSecondButtonVisibility();
                    // read alertParams.title
                    Title = AlertParams.getTitle();
                }
        }
        // Same mask as above, so every value read is always written in the same pass.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.alertIcon, Icon);
            this.alertIcon.setVisibility(IconVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.alertMessage, Message);
            this.alertMessage.setVisibility(MessageVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.alertTitle, Title);
            this.alertTitle.setVisibility(TitleVisibility);
            // Only visibility is bound for the buttons; their labels and click handling are not
            // set by this binding.
            this.firstButton.setVisibility(FirstButtonVisibility);
            this.secondButton.setVisibility(SecondButtonVisibility);
        }
    }
    // dirty flag: 0x1 alertParams, 0x2 invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
