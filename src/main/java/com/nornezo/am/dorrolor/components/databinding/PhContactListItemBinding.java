/*
 * Declares the data-binding base for the contact list item layout. It holds public final
 * references to the beneficiary name, initials, nickname, subheading and inline notification, set
 * once through the protected constructor. Each static inflate or bind call reaches ViewDataBinding
 * with this layout id. The overloads without a component pass DataBindingUtil's default component.
 */
package com.nornezo.am.dorrolor.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nornezo.am.dorrolor.components.R;
import com.nornezo.am.dorrolor.components.phoenix.notification.Notification;

public abstract class PhContactListItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView beneficiaryName;

  @NonNull
  public final TextView initials;

  @NonNull
  public final Notification inlineNotification;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final TextView subheading;

  /**
   * _localFieldCount goes unchanged to ViewDataBinding, and the five views are stored as given,
   * with no null check.
   */
  protected PhContactListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView beneficiaryName, TextView initials, Notification inlineNotification,
      TextView nickname, TextView subheading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.beneficiaryName = beneficiaryName;
    this.initials = initials;
    this.inlineNotification = inlineNotification;
    this.nickname = nickname;
    this.subheading = subheading;
  }

  @NonNull
  public static PhContactListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot follow LayoutInflater's rules, so attachToRoot true needs a non-null
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PhContactListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PhContactListItemBinding>inflateInternal(inflater, R.layout.ph_contact_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static PhContactListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the parent-less overload below with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PhContactListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Always inflates without a parent and never attaches the result.
    return ViewDataBinding.<PhContactListItemBinding>inflateInternal(inflater, R.layout.ph_contact_list_item, null, false, component);
  }

  public static PhContactListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PhContactListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires the view to have been inflated from the contact list item layout.
    return (PhContactListItemBinding)bind(component, view, R.layout.ph_contact_list_item);
  }
}
