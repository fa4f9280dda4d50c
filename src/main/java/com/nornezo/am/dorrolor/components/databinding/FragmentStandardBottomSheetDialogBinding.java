/*
 * Binds the fragment_standard_bottom_sheet_dialog layout through the data binding library, with
 * the content container and the handle image as public fields. Callers either inflate the layout
 * or bind a view that is already inflated. Every inflate and bind overload ends in the library's
 * inflateInternal or bind, called with this layout id. The shorter overloads pass in
 * DataBindingUtil's default component. A concrete subclass fills the two fields through the
 * protected constructor.
 */
package com.nornezo.am.dorrolor.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nornezo.am.dorrolor.components.R;

public abstract class FragmentStandardBottomSheetDialogBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout bottomSheetContent;

  @NonNull
  public final AppCompatImageView bottomSheetHandle;

  /**
   * _localFieldCount is how many observable fields the subclass tracks. The subclass in this
   * package passes 0 because nothing observable is bound.
   */
  protected FragmentStandardBottomSheetDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout bottomSheetContent,
      AppCompatImageView bottomSheetHandle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSheetContent = bottomSheetContent;
    this.bottomSheetHandle = bottomSheetHandle;
  }

  @NonNull
  public static FragmentStandardBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is supplied here so callers never choose one; the four-argument form
    // it forwards to is deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStandardBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root, attaching it only when attachToRoot is true,
    // and returns the binding mapped to this layout id. The explicit type argument gives the
    // return type without a cast.
    return ViewDataBinding.<FragmentStandardBottomSheetDialogBinding>inflateInternal(inflater, R.layout.fragment_standard_bottom_sheet_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentStandardBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStandardBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the root view is inflated without parent layout params and must
    // be added to a parent by the caller.
    return ViewDataBinding.<FragmentStandardBottomSheetDialogBinding>inflateInternal(inflater, R.layout.fragment_standard_bottom_sheet_dialog, null, false, component);
  }

  public static FragmentStandardBottomSheetDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentStandardBottomSheetDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from this layout, because bind picks the binding by
    // the layout id passed here.
    return (FragmentStandardBottomSheetDialogBinding)bind(component, view, R.layout.fragment_standard_bottom_sheet_dialog);
  }
}
