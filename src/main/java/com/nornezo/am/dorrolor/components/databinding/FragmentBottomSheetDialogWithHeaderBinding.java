/*
 * Declares the views of the fragment_bottom_sheet_dialog_with_header layout as fields of a data
 * binding: the close icon, the content and header containers, and the heading and subheading
 * texts. The static inflate and bind methods pass the layout id to ViewDataBinding, which creates
 * the matching concrete binding. Overloads without a component use DataBindingUtil's default
 * component, while the deprecated overloads take one explicitly. Subclasses receive the resolved
 * views through the protected constructor and supply the binding logic.
 */
package com.nornezo.am.dorrolor.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nornezo.am.dorrolor.components.R;

public abstract class FragmentBottomSheetDialogWithHeaderBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView bottomSheetCloseIcon;

  @NonNull
  public final ConstraintLayout bottomSheetContent;

  @NonNull
  public final ConstraintLayout bottomSheetHeaderContent;

  @NonNull
  public final TextView bottomSheetHeading;

  @NonNull
  public final TextView bottomSheetSubHeading;

  /**
   * _localFieldCount is the number of observable fields the binding tracks; it is forwarded
   * unchanged to ViewDataBinding.
   */
  protected FragmentBottomSheetDialogWithHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView bottomSheetCloseIcon,
      ConstraintLayout bottomSheetContent, ConstraintLayout bottomSheetHeaderContent,
      TextView bottomSheetHeading, TextView bottomSheetSubHeading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSheetCloseIcon = bottomSheetCloseIcon;
    this.bottomSheetContent = bottomSheetContent;
    this.bottomSheetHeaderContent = bottomSheetHeaderContent;
    this.bottomSheetHeading = bottomSheetHeading;
    this.bottomSheetSubHeading = bottomSheetSubHeading;
  }

  @NonNull
  public static FragmentBottomSheetDialogWithHeaderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot are passed through unchanged, so when attachToRoot is true the layout
    // is attached to root during inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBottomSheetDialogWithHeaderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates the layout by id and returns the binding created for it, typed by
    // the explicit type argument.
    return ViewDataBinding.<FragmentBottomSheetDialogWithHeaderBinding>inflateInternal(inflater, R.layout.fragment_bottom_sheet_dialog_with_header, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBottomSheetDialogWithHeaderBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses the default component and no parent, so the view is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBottomSheetDialogWithHeaderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // null and false mean no parent and no attachment, so the returned binding's root is the
    // layout's own top view.
    return ViewDataBinding.<FragmentBottomSheetDialogWithHeaderBinding>inflateInternal(inflater, R.layout.fragment_bottom_sheet_dialog_with_header, null, false, component);
  }

  @NonNull
  public static FragmentBottomSheetDialogWithHeaderBinding bind(@NonNull View view) {
    // Binds an existing view, which must have been inflated from this layout, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBottomSheetDialogWithHeaderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes that the binding created for this layout id is of this type.
    return (FragmentBottomSheetDialogWithHeaderBinding)bind(component, view, R.layout.fragment_bottom_sheet_dialog_with_header);
  }
}
