/*
 * Declares the picker wheel item binding: one TextView reference plus five bindable variables,
 * item text, listener, position, properties and a selected flag. Getters return the last stored
 * value and are null until it is set; the setters are abstract, left to a subclass. The static
 * inflate and bind methods load or attach the picker_wheel_item layout through ViewDataBinding,
 * and the shorter overloads supply the default binding component.
 */
package com.nornezo.am.dorrolor.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nornezo.am.dorrolor.components.R;
import com.nornezo.am.dorrolor.components.phoenix.pickerWheel.OnPickerWheelListener;
import com.nornezo.am.dorrolor.components.phoenix.pickerWheel.PickerWheelProperties;

public abstract class PickerWheelItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView pickerWheelItemLabel;

  @Bindable
  protected String mItemText;

  @Bindable
  protected OnPickerWheelListener mListener;

  /**
   * Boxed Integer and Boolean let position and selected stay null until set, which an int or
   * boolean field could not express.
   */
  @Bindable
  protected Integer mPosition;

  @Bindable
  protected PickerWheelProperties mProp;

  @Bindable
  protected Boolean mSelected;

  /**
   * Called by a subclass with the label already resolved from the inflated root.
   */
  protected PickerWheelItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView pickerWheelItemLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pickerWheelItemLabel = pickerWheelItemLabel;
  }

  public abstract void setItemText(@Nullable String itemText);

  @Nullable
  public String getItemText() {
    return mItemText;
  }

  public abstract void setListener(@Nullable OnPickerWheelListener listener);

  @Nullable
  public OnPickerWheelListener getListener() {
    return mListener;
  }

  public abstract void setPosition(@Nullable Integer position);

  @Nullable
  public Integer getPosition() {
    return mPosition;
  }

  public abstract void setProp(@Nullable PickerWheelProperties prop);

  @Nullable
  public PickerWheelProperties getProp() {
    return mProp;
  }

  public abstract void setSelected(@Nullable Boolean selected);

  @Nullable
  public Boolean getSelected() {
    return mSelected;
  }

  @NonNull
  public static PickerWheelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing root with attachToRoot false still lets the inflater use root's layout params
    // without adding the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PickerWheelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PickerWheelItemBinding>inflateInternal(inflater, R.layout.picker_wheel_item, root, attachToRoot, component);
  }

  @NonNull
  public static PickerWheelItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PickerWheelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PickerWheelItemBinding>inflateInternal(inflater, R.layout.picker_wheel_item, null, false, component);
  }

  @NonNull
  public static PickerWheelItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PickerWheelItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The component goes to ViewDataBinding.bind along with the layout id, which selects the
    // binding created for view; the cast then narrows the result to this type.
    return (PickerWheelItemBinding)bind(component, view, R.layout.picker_wheel_item);
  }
}
