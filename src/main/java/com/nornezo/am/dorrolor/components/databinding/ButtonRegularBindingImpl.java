/*
 * Copies values from a `ButtonRegularObservableModel` into the button, its loading overlay and its
 * enabled state. Pending work is tracked in the `mDirtyFlags` bitmask: 0x1 means a new or wholly
 * changed model, 0x2 the text, 0x4 the enabled state, 0x8 the loading state and 0x10
 * invalidate-all. `setModel` and model property callbacks (`onFieldChange` → `onChangeModel`) set
 * bits and request a rebind. `executeBindings` takes and clears the bits atomically, then touches
 * only the views whose bits are set. Every access to the flags happens under the instance lock.
 */
package com.nornezo.am.dorrolor.components.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.nornezo.am.dorrolor.components.BR;
import com.nornezo.am.dorrolor.components.R;
import com.nornezo.am.dorrolor.components.phoenix.buttons.buttonRegular.ButtonRegularObservableModel;

public class ButtonRegularBindingImpl extends ButtonRegularBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only `progressBar` is mapped by id, to slot 3. Slots 0–2 come from the layout's binding
        // tags, which the constructor clears after mapping.
        sViewsWithIds.put(R.id.progressBar, 3);
    }

    /**
     * Starts with every bit set, so `hasPendingBindings` reports true even before the
     * constructor's `invalidateAll` runs.
     */
    private long mDirtyFlags = -1L;

    public ButtonRegularBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the number of view slots in the bindings array, indices 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ButtonRegularBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observed local fields; the model is local field 0, which matches
        // `updateRegistration(0, …)` in `setModel`.
        super(bindingComponent, root, 1
            , (ConstraintLayout) bindings[0]
            , (ConstraintLayout) bindings[2]
            , (Button) bindings[1]
            , (ProgressBar) bindings[3]
            );
        this.buttonContainer.setTag(null);
        this.buttonLoading.setTag(null);
        this.buttonRegular.setTag(null);
        setRootTag(root);
        // Forces a full first pass, so every view reflects the model (or the null defaults)
        // without waiting for a change.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR. Bit 0x10 is in every mask that
                // `executeBindings` checks (0x13, 0x15, 0x19), so all three view updates run.
                mDirtyFlags = 0x10L;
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
        // `model` is the only variable. Any other id returns false, so the caller knows the
        // variable was not applied.
        if (BR.model == variableId) {
            setModel((ButtonRegularObservableModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable ButtonRegularObservableModel Model) {
        // Moves the property-change listener from the previous model to this one, so later changes
        // to it arrive in `onFieldChange` as local field 0.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 is in all three view masks, so swapping the model refreshes the text,
            // enabled state and visibility together.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((ButtonRegularObservableModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(ButtonRegularObservableModel ModelObj, int fieldId) {
        // `BR._all` signals that the whole object changed, so it is handled like a new model.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // Each property sets only its own bit. Returning true tells the runtime to schedule a
        // rebind; for example, a text change yields flags 0x2 and updates only the text.
        if (fieldId == BR.regularButtonText) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        if (fieldId == BR.regularButtonEnabled) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        if (fieldId == BR.regularButtonLoading) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // Unrelated property ids return false, and no rebind is scheduled.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags together means a change that arrives while the views
            // are updating sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean modelRegularButtonLoading = false;
        boolean modelRegularButtonEnabled = false;
        // When the model is null, the defaults remain: null text, disabled, and not loading. That
        // shows the button and hides the loading overlay.
        ButtonRegularObservableModel model = mModel;
        String modelRegularButtonText = null;
        int modelRegularButtonLoadingViewVISIBLEViewGONE = 0;
        int modelRegularButtonLoadingViewGONEViewVISIBLE = 0;

        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x15 combines the enabled bit 0x4 with 0x1 and 0x10.
            if (((dirtyFlags & 0x15L) != 0)) {
                    if (model != null) {
                        // read model.regularButtonEnabled
                        modelRegularButtonEnabled = model.getRegularButtonEnabled();
                    }
            }
            // 0x13 combines the text bit 0x2 with 0x1 and 0x10.
            if (((dirtyFlags & 0x13L) != 0)) {
                    if (model != null) {
                        // read model.regularButtonText
                        modelRegularButtonText = model.getRegularButtonText();
                    }
            }
            // 0x19 combines the loading bit 0x8 with 0x1 and 0x10.
            if (((dirtyFlags & 0x19L) != 0)) {
                    if (model != null) {
                        // read model.regularButtonLoading
                        modelRegularButtonLoading = model.getRegularButtonLoading();
                    }
                if((dirtyFlags & 0x19L) != 0) {
                    if(modelRegularButtonLoading) {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read model.regularButtonLoading ? View.VISIBLE : View.GONE
                    modelRegularButtonLoadingViewVISIBLEViewGONE = ((modelRegularButtonLoading) ? (View.VISIBLE) : (View.GONE));
                    // read model.regularButtonLoading ? View.GONE : View.VISIBLE
                    modelRegularButtonLoadingViewGONEViewVISIBLE = ((modelRegularButtonLoading) ? (View.GONE) : (View.VISIBLE));
            }
        }
        // Exactly one of the two is visible. Loading true gives overlay `VISIBLE` and button
        // `GONE`; false gives the reverse.
        if ((dirtyFlags & 0x19L) != 0) {

            this.buttonLoading.setVisibility(modelRegularButtonLoadingViewVISIBLEViewGONE);
            this.buttonRegular.setVisibility(modelRegularButtonLoadingViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            // `TextViewBindingAdapter.setText` skips the call when the new text equals the current
            // text, which avoids needless relayouts.
            TextViewBindingAdapter.setText(this.buttonRegular, modelRegularButtonText);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            // With no model, this disables the button, because the default is false.
            this.buttonRegular.setEnabled(modelRegularButtonEnabled);
        }
    }
}
