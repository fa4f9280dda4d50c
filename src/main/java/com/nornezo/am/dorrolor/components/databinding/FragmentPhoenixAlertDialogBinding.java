/*
 * Exposes the views of the fragment_phoenix_alert_dialog layout (icon, title, message, button
 * container and two buttons) and one bindable AlertParams that supplies their content and
 * visibility. inflate and bind hand the layout id to ViewDataBinding, which creates the concrete
 * subclass. setAlertParams is abstract; the subclass stores the value and schedules a rebind.
 * getAlertParams returns only the last value set, and null before the first call.
 */
package com.nornezo.am.dorrolor.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nornezo.am.dorrolor.components.R;
import com.nornezo.am.dorrolor.components.phoenix.alert.AlertParams;
import com.nornezo.am.dorrolor.components.phoenix.buttons.buttonRegular.ButtonRegular;

public abstract class FragmentPhoenixAlertDialogBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView alertIcon;

  @NonNull
  public final TextView alertMessage;

  @NonNull
  public final TextView alertTitle;

  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final ButtonRegular firstButton;

  @NonNull
  public final ButtonRegular secondButton;

  /**
   * The only input to this layout's bindings; every icon, text and visibility change is read from
   * it on rebind.
   */
  @Bindable
  protected AlertParams mAlertParams;

  /**
   * The view references are fixed here for the binding's lifetime; only mAlertParams changes
   * afterwards.
   */
  protected FragmentPhoenixAlertDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView alertIcon, TextView alertMessage, TextView alertTitle,
      LinearLayout buttonContainer, ButtonRegular firstButton, ButtonRegular secondButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alertIcon = alertIcon;
    this.alertMessage = alertMessage;
    this.alertTitle = alertTitle;
    this.buttonContainer = buttonContainer;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
  }

  /**
   * Views update on the next binding pass, not inside this call.
   */
  public abstract void setAlertParams(@Nullable AlertParams alertParams);

  @Nullable
  public AlertParams getAlertParams() {
    return mAlertParams;
  }

  /**
   * Uses the default binding component. attachToRoot decides whether the inflated view is added to
   * root.
   */
  @NonNull
  public static FragmentPhoenixAlertDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPhoenixAlertDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPhoenixAlertDialogBinding>inflateInternal(inflater, R.layout.fragment_phoenix_alert_dialog, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and leaves the result detached; the caller is expected to add it to a
   * container, for example a dialog.
   */
  @NonNull
  public static FragmentPhoenixAlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPhoenixAlertDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPhoenixAlertDialogBinding>inflateInternal(inflater, R.layout.fragment_phoenix_alert_dialog, null, false, component);
  }

  /**
   * Builds the binding around a view that already comes from this layout.
   */
  @NonNull
  public static FragmentPhoenixAlertDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPhoenixAlertDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects the binding created for the view, which the cast assumes is this type.
    return (FragmentPhoenixAlertDialogBinding)bind(component, view, R.layout.fragment_phoenix_alert_dialog);
  }
}
