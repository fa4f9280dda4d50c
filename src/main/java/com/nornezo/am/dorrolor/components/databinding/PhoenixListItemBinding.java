/*
 * Declares the bound view references and two bindable variables, a ListItem and a
 * SimpleListViewModel, for the list item layout; a subclass supplies the setters that record a
 * change and schedule a rebind. The static inflate and bind methods all end in ViewDataBinding's
 * inflateInternal or bind with the phoenix_list_item layout, and the shorter overloads fill in the
 * default binding component. Getters return whatever the last setter stored and are null until one
 * is called.
 */
package com.nornezo.am.dorrolor.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nornezo.am.dorrolor.components.R;
import com.nornezo.am.dorrolor.components.phoenix.lists.simpleList.ListItem;
import com.nornezo.am.dorrolor.components.phoenix.lists.simpleList.SimpleListViewModel;

public abstract class PhoenixListItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageRightArrow;

  @NonNull
  public final View listDividerBottom;

  @NonNull
  public final View listDividerTop;

  @NonNull
  public final ImageView listDrawableLeft;

  @NonNull
  public final TextView listLabel;

  @NonNull
  public final TextView listStatus;

  /**
   * Set through setListItem so the subclass can mark it dirty; assigning the field directly would
   * skip that marking and leave the views stale.
   */
  @Bindable
  protected ListItem mListItem;

  @Bindable
  protected SimpleListViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; the views arrive
   * already resolved from the inflated root.
   */
  protected PhoenixListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageRightArrow, View listDividerBottom, View listDividerTop,
      ImageView listDrawableLeft, TextView listLabel, TextView listStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageRightArrow = imageRightArrow;
    this.listDividerBottom = listDividerBottom;
    this.listDividerTop = listDividerTop;
    this.listDrawableLeft = listDrawableLeft;
    this.listLabel = listLabel;
    this.listStatus = listStatus;
  }

  public abstract void setListItem(@Nullable ListItem listItem);

  @Nullable
  public ListItem getListItem() {
    return mListItem;
  }

  public abstract void setViewModel(@Nullable SimpleListViewModel viewModel);

  @Nullable
  public SimpleListViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static PhoenixListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The deprecated overloads take an explicit binding component; the other overloads pass
   * DataBindingUtil.getDefaultComponent() into them.
   */
  @NonNull
  @Deprecated
  public static PhoenixListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PhoenixListItemBinding>inflateInternal(inflater, R.layout.phoenix_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static PhoenixListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PhoenixListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PhoenixListItemBinding>inflateInternal(inflater, R.layout.phoenix_list_item, null, false, component);
  }

  @NonNull
  public static PhoenixListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes view belongs to the phoenix_list_item layout, since that layout id selects
   * the binding that is created.
   */
  @NonNull
  @Deprecated
  public static PhoenixListItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (PhoenixListItemBinding)bind(component, view, R.layout.phoenix_list_item);
  }
}
