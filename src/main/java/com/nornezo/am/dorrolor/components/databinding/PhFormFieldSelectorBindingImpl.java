/*
 * Implements the form field selector binding by turning one FormFieldState into view properties.
 * setCurrentState stores the state, sets a dirty bit and requests a rebind. executeBindings later
 * copies and clears the dirty bits under the object lock, reads the state once, and derives
 * visibilities, result texts and the title colour from it. Bit 0x1 marks a state change and bit
 * 0x2 marks a full invalidation, so the mask 0x3 gates every view update. The result pair decides
 * whether the result container with its title and subtitle is shown or the action name is shown
 * instead.
 */
package com.nornezo.am.dorrolor.components.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.nornezo.am.dorrolor.components.BR;
import com.nornezo.am.dorrolor.components.R;
import com.nornezo.am.dorrolor.components.phoenix.forms.state.FormFieldState;

import kotlin.Pair;

public class PhFormFieldSelectorBindingImpl extends PhFormFieldSelectorBinding {

    /**
     * There are no included layouts. sViewsWithIds maps the barrier id to slot 8 so mapBindings
     * also collects that view, which has no binding expression of its own.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.barrier, 8);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public PhFormFieldSelectorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a nine-slot array: 0 root, 1 forward arrow, 2 title, 3 action name, 4
        // result container, 5 result title, 6 result subtitle, 7 error message, 8 barrier. These
        // slots match the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private PhFormFieldSelectorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because the state is a plain variable, not an observable
        // field.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        // Tags on the collected views are reset to null once the bindings array has been built
        // from them.
        this.icForwardArrow.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.resultContainer.setTag(null);
        this.txtActionName.setTag(null);
        this.txtErrorMessage.setTag(null);
        this.txtResultSubtitle.setTag(null);
        this.txtResultTitle.setTag(null);
        this.txtTitle.setTag(null);
        // setRootTag links the root back to this binding, and invalidateAll schedules a first
        // bindings pass so the views reflect the initial null state.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x2 alone already passes every 0x3 test in
                // executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining dirty bit means a bindings pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.currentState is accepted; any other id leaves the binding untouched and returns
        // false. A value of the wrong type throws ClassCastException at the cast.
        if (BR.currentState == variableId) {
            setCurrentState((com.nornezo.am.dorrolor.components.phoenix.forms.state.FormFieldState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCurrentState(@Nullable com.nornezo.am.dorrolor.components.phoenix.forms.state.FormFieldState CurrentState) {
        // The field is assigned before the dirty bit is set, so the later bindings pass reads the
        // new value.
        this.mCurrentState = CurrentState;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.currentState);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock means a setCurrentState arriving during
        // this pass sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The state is read once so the whole pass works from one consistent value even if the
        // field changes meanwhile.
        FormFieldState currentState = mCurrentState;
        boolean currentStateForwardIconRequired = false;
        boolean currentStateError = false;
        boolean currentStateEnable = false;
        Pair<String, String> currentStateResult = null;
        boolean currentStateResultNotNull = false;
        String currentStateResultFirst = null;
        String currentStateResultSecond = null;
        boolean currentStateResultFirstNotNull = false;
        boolean currentStateResultSecondNotNull = false;
        int forwardIconVisibility = 0;
        int errorMessageVisibility = 0;
        int txtTitleTextColor = 0;
        int resultContainerVisibility = 0;
        int actionNameVisibility = 0;
        int resultTitleVisibility = 0;
        int resultSubtitleVisibility = 0;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null state every flag stays false and the result stays null. The views
                // then fall back to: arrow gone, error gone, title coloured ph_surface_200, result
                // container gone, action name visible.
                if (currentState != null) {
                    // read currentState.forwardIconRequired
                    currentStateForwardIconRequired = currentState.getForwardIconRequired();
                    // read currentState.error
                    currentStateError = currentState.isError();
                    // read currentState.enable
                    currentStateEnable = currentState.getEnable();
                    // read currentState.result
                    currentStateResult = currentState.getResult();
                }

                if((dirtyFlags & 0x3L) != 0) {
                    if(currentStateForwardIconRequired) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(currentStateError) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(currentStateEnable) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }

                    // read currentState.forwardIconRequired ? View.VISIBLE : View.GONE
                    forwardIconVisibility = ((currentStateForwardIconRequired) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read currentState.error ? View.VISIBLE : View.GONE
                    errorMessageVisibility = ((currentStateError) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read currentState.enable ? @color/ph_surface_400 : @color/ph_surface_200
                    txtTitleTextColor = ((currentStateEnable) ? (getColorFromResource(txtTitle, R.color.ph_surface_400)) : (getColorFromResource(txtTitle, R.color.ph_surface_200)));
                    // read currentState.result != null
                    currentStateResultNotNull = (currentStateResult) != (null);

                if((dirtyFlags & 0x3L) != 0) {
                    if(currentStateResultNotNull) {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x4000L;
                    }
                }

                // For example, a result of Pair("Savings", null) gives first "Savings" and second
                // null. The container and result title then show, the subtitle is gone with null
                // text, and the action name is hidden.
                if (currentStateResult != null) {
                    // read currentState.result.first
                    currentStateResultFirst = currentStateResult.getFirst();
                    // read currentState.result.second
                    currentStateResultSecond = currentStateResult.getSecond();
                }

                    // read currentState.result != null ? View.VISIBLE : View.GONE
                    resultContainerVisibility = ((currentStateResultNotNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read currentState.result != null ? View.GONE : View.VISIBLE
                    actionNameVisibility = ((currentStateResultNotNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read currentState.result.first != null
                    currentStateResultFirstNotNull = (currentStateResultFirst) != (null);
                    // read currentState.result.second != null
                    currentStateResultSecondNotNull = (currentStateResultSecond) != (null);

                if((dirtyFlags & 0x3L) != 0) {
                    if(currentStateResultFirstNotNull) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(currentStateResultSecondNotNull) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }

                    // read currentState.result.first != null ? View.VISIBLE : View.GONE
                    resultTitleVisibility = ((currentStateResultFirstNotNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read currentState.result.second != null ? View.VISIBLE : View.GONE
                    resultSubtitleVisibility = ((currentStateResultSecondNotNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // All setters run together whenever either state bit was dirty.
        // TextViewBindingAdapter.setText receives null when the result or one of its parts is
        // missing.
        if((dirtyFlags & 0x3L) != 0) {
            this.icForwardArrow.setVisibility(forwardIconVisibility);
            this.resultContainer.setVisibility(resultContainerVisibility);
            this.txtActionName.setVisibility(actionNameVisibility);
            this.txtErrorMessage.setVisibility(errorMessageVisibility);
            TextViewBindingAdapter.setText(this.txtResultSubtitle, currentStateResultSecond);
            this.txtResultSubtitle.setVisibility(resultSubtitleVisibility);
            TextViewBindingAdapter.setText(this.txtResultTitle, currentStateResultFirst);
            this.txtResultTitle.setVisibility(resultTitleVisibility);
            this.txtTitle.setTextColor(txtTitleTextColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
