/*
 * Declares the data-binding base for the account list item layout. It holds public final
 * references to every view that carries an id, filled once through the protected constructor, plus
 * static entry points that inflate or bind the layout. The overloads without a component argument
 * pass DataBindingUtil's default component to the deprecated overloads that take one. Those
 * overloads hand the layout id to ViewDataBinding, which creates the binding instance for that
 * layout. The class is abstract and declares no binding variables.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nornezo.am.dorrolor.components.R;
import com.nornezo.am.dorrolor.components.phoenix.notification.Notification;

public abstract class PhAccountListItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView accountCountDot;

  @NonNull
  public final AppCompatImageView accountDot;

  @NonNull
  public final AppCompatImageView accountToAccountConnector;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final LinearLayout childContainer;

  /**
   * A nested binding for an included separator layout, not a plain view.
   */
  @NonNull
  public final PhSeparatorBinding childDivider;

  @NonNull
  public final AppCompatImageView countArrow;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final LinearLayout iconAndAccountLayout;

  /**
   * Project notification view; the concrete binding applies its inline information style when
   * bindings execute.
   */
  @NonNull
  public final Notification inlineNotification;

  @NonNull
  public final TextView keySubDetailRowOne;

  @NonNull
  public final TextView keySubDetailRowTwo;

  @NonNull
  public final TextView mandateAccountCount;

  @NonNull
  public final LinearLayout mandateAccountCountLayout;

  @NonNull
  public final Barrier mandateBarrier;

  @NonNull
  public final LinearLayout mandateContainer;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final AppCompatImageView topLevelConnector;

  @NonNull
  public final AppCompatImageView topToAccountConnector;

  @NonNull
  public final AppCompatImageView transferIcon;

  @NonNull
  public final TextView txtAccountName;

  @NonNull
  public final TextView txtMandateType;

  @NonNull
  public final TextView valueSubDetailRowOne;

  @NonNull
  public final TextView valueSubDetailRowTwo;

  /**
   * The first three arguments go unchanged to ViewDataBinding, where _localFieldCount is the
   * number of observable fields tracked. Each view argument is stored as given, with no null
   * check.
   */
  protected PhAccountListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView accountCountDot, AppCompatImageView accountDot,
      AppCompatImageView accountToAccountConnector, Barrier barrier, LinearLayout childContainer,
      PhSeparatorBinding childDivider, AppCompatImageView countArrow, Guideline endGuideline,
      LinearLayout iconAndAccountLayout, Notification inlineNotification,
      TextView keySubDetailRowOne, TextView keySubDetailRowTwo, TextView mandateAccountCount,
      LinearLayout mandateAccountCountLayout, Barrier mandateBarrier, LinearLayout mandateContainer,
      ConstraintLayout rootView, Guideline startGuideline, AppCompatImageView topLevelConnector,
      AppCompatImageView topToAccountConnector, AppCompatImageView transferIcon,
      TextView txtAccountName, TextView txtMandateType, TextView valueSubDetailRowOne,
      TextView valueSubDetailRowTwo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountCountDot = accountCountDot;
    this.accountDot = accountDot;
    this.accountToAccountConnector = accountToAccountConnector;
    this.barrier = barrier;
    this.childContainer = childContainer;
    this.childDivider = childDivider;
    this.countArrow = countArrow;
    this.endGuideline = endGuideline;
    this.iconAndAccountLayout = iconAndAccountLayout;
    this.inlineNotification = inlineNotification;
    this.keySubDetailRowOne = keySubDetailRowOne;
    this.keySubDetailRowTwo = keySubDetailRowTwo;
    this.mandateAccountCount = mandateAccountCount;
    this.mandateAccountCountLayout = mandateAccountCountLayout;
    this.mandateBarrier = mandateBarrier;
    this.mandateContainer = mandateContainer;
    this.rootView = rootView;
    this.startGuideline = startGuideline;
    this.topLevelConnector = topLevelConnector;
    this.topToAccountConnector = topToAccountConnector;
    this.transferIcon = transferIcon;
    this.txtAccountName = txtAccountName;
    this.txtMandateType = txtMandateType;
    this.valueSubDetailRowOne = valueSubDetailRowOne;
    this.valueSubDetailRowTwo = valueSubDetailRowTwo;
  }

  @NonNull
  public static PhAccountListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot keep LayoutInflater's meaning, so attachToRoot true needs a non-null
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PhAccountListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding registered for this layout id,
    // typed as this class.
    return ViewDataBinding.<PhAccountListItemBinding>inflateInternal(inflater, R.layout.ph_account_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static PhAccountListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the parent-less overload below with the default component, so the root gets no
    // container layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PhAccountListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Always inflates without a parent and never attaches the result.
    return ViewDataBinding.<PhAccountListItemBinding>inflateInternal(inflater, R.layout.ph_account_list_item, null, false, component);
  }

  /**
   * Unlike the inflate overloads, the result here carries no NonNull annotation.
   */
  public static PhAccountListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PhAccountListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds or creates the binding for a view already inflated elsewhere; the cast requires that
    // view to come from the account list item layout.
    return (PhAccountListItemBinding)bind(component, view, R.layout.ph_account_list_item);
  }
}
