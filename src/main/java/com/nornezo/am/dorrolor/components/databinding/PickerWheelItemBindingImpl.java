package com.nornezo.am.dorrolor.components.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.nornezo.am.dorrolor.components.BR;
import com.nornezo.am.dorrolor.components.phoenix.pickerWheel.OnPickerWheelListener;
import com.nornezo.am.dorrolor.components.phoenix.pickerWheel.PickerWheelProperties;

/**
 * Shows one picker wheel row: its text in the selected or unselected colours of prop, and reports
 * a click on the row to the listener with the row's position and text.
 */
public class PickerWheelItemBindingImpl extends PickerWheelItemBinding implements com.nornezo.am.dorrolor.components.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The label is the root, at slot 0; nothing else is bound.
        sViewsWithIds = null;
    }
    private final View.OnClickListener mCallback1;

    public PickerWheelItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private PickerWheelItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[0]
            );
        this.pickerWheelItemLabel.setTag(null);
        setRootTag(root);
        mCallback1 = new com.nornezo.am.dorrolor.components.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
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
        if (BR.itemText == variableId) {
            setItemText((String) variable);
        }
        else if (BR.listener == variableId) {
            setListener((OnPickerWheelListener) variable);
        }
        else if (BR.position == variableId) {
            setPosition((Integer) variable);
        }
        else if (BR.prop == variableId) {
            setProp((PickerWheelProperties) variable);
        }
        else if (BR.selected == variableId) {
            setSelected((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemText(@Nullable String ItemText) {
        this.mItemText = ItemText;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.itemText);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable OnPickerWheelListener Listener) {
        // Read only when the row is clicked, so no rebind is needed.
        this.mListener = Listener;
    }
    @Override
    public void setPosition(@Nullable Integer Position) {
        // Read only when the row is clicked, so no rebind is needed.
        this.mPosition = Position;
    }
    @Override
    public void setProp(@Nullable PickerWheelProperties Prop) {
        this.mProp = Prop;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.prop);
        super.requestRebind();
    }
    @Override
    public void setSelected(@Nullable Boolean Selected) {
        this.mSelected = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.selected);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String itemText = mItemText;
        PickerWheelProperties prop = mProp;
        boolean selected = ViewDataBinding.safeUnbox(mSelected);

        // 0x38 = rebind-all | selected | prop: the colours follow both.
        if ((dirtyFlags & 0x38L) != 0 && prop != null) {
            this.pickerWheelItemLabel.setTextColor(selected ? prop.getSelectedItemTxtColor() : prop.getUnselectedItemTxtColor());
            this.pickerWheelItemLabel.setBackgroundColor(selected ? prop.getSelectedItemBgColor() : prop.getUnselectedItemBgColor());
        }
        if ((dirtyFlags & 0x21L) != 0) {
            TextViewBindingAdapter.setText(this.pickerWheelItemLabel, itemText);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            this.pickerWheelItemLabel.setOnClickListener(mCallback1);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // A click with no listener does nothing; a null position reports 0.
        OnPickerWheelListener listener = mListener;
        if (listener != null) {
            listener.onItemSelected(ViewDataBinding.safeUnbox(mPosition), mItemText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemText
        flag 3 (0x8L): prop
        flag 4 (0x10L): selected
        flag 5 (0x20L): null
    flag mapping end*/
}
