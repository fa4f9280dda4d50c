/*
 * Abstract data-binding base for one child row of an expandable list. It exposes eleven views
 * (labels, values and two separators) and two bindable variables: a `MandateAccount` and its
 * `Integer` position. The setters are abstract, so a subclass decides how those values reach the
 * views. The static overloads without a component use `DataBindingUtil.getDefaultComponent()`.
 * `ViewDataBinding.inflateInternal` and `ViewDataBinding.bind` resolve the concrete binding for
 * `R.layout.expandable_child_list_item`.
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
import com.nornezo.am.dorrolor.components.views.expandableListInsideList.MandateAccount;

public abstract class ExpandableChildListItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView bottomLabel;

  @NonNull
  public final View bottomSeparator;

  @NonNull
  public final TextView bottomValue;

  @NonNull
  public final TextView centerLabel;

  @NonNull
  public final TextView centerValue;

  @NonNull
  public final TextView secondLabel;

  @NonNull
  public final TextView secondLastValue;

  @NonNull
  public final TextView secondlastLabel;

  @NonNull
  public final TextView statusLabel;

  @NonNull
  public final TextView topLabel;

  @NonNull
  public final View topSeparator;

  /**
   * Set through `setData` and returned by `getData`; it is null until data is supplied.
   */
  @Bindable
  protected MandateAccount mData;

  /**
   * A boxed `Integer`, so it can be null. A caller that unboxes `getPosition()` before a position
   * is set gets a `NullPointerException`.
   */
  @Bindable
  protected Integer mPosition;

  /**
   * `_localFieldCount` is the number of observable fields a subclass tracks. The view arguments
   * are stored as final fields and are never reassigned.
   */
  protected ExpandableChildListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView bottomLabel, View bottomSeparator, TextView bottomValue,
      TextView centerLabel, TextView centerValue, TextView secondLabel, TextView secondLastValue,
      TextView secondlastLabel, TextView statusLabel, TextView topLabel, View topSeparator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLabel = bottomLabel;
    this.bottomSeparator = bottomSeparator;
    this.bottomValue = bottomValue;
    this.centerLabel = centerLabel;
    this.centerValue = centerValue;
    this.secondLabel = secondLabel;
    this.secondLastValue = secondLastValue;
    this.secondlastLabel = secondlastLabel;
    this.statusLabel = statusLabel;
    this.topLabel = topLabel;
    this.topSeparator = topSeparator;
  }

  /**
   * An implementation must store the account in `mData` and schedule a rebind for the row to show
   * it.
   */
  public abstract void setData(@Nullable MandateAccount data);

  @Nullable
  public MandateAccount getData() {
    return mData;
  }

  /**
   * An implementation must store the position in `mPosition`. Null is allowed by the annotation.
   */
  public abstract void setPosition(@Nullable Integer position);

  @Nullable
  public Integer getPosition() {
    return mPosition;
  }

  @NonNull
  public static ExpandableChildListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Using the default component applies any binding adapters registered with `DataBindingUtil`
    // to this row.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ExpandableChildListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects which concrete binding class the runtime creates for this row.
    return ViewDataBinding.<ExpandableChildListItemBinding>inflateInternal(inflater, R.layout.expandable_child_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static ExpandableChildListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ExpandableChildListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null with false leaves the row detached, for example so a list adapter can add it
    // later.
    return ViewDataBinding.<ExpandableChildListItemBinding>inflateInternal(inflater, R.layout.expandable_child_list_item, null, false, component);
  }

  @NonNull
  public static ExpandableChildListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ExpandableChildListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The base `bind` returns a general `ViewDataBinding`, so the result is cast to this row's
    // binding type.
    return (ExpandableChildListItemBinding)bind(component, view, R.layout.expandable_child_list_item);
  }
}
