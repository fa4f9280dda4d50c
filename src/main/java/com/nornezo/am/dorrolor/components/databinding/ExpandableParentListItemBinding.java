/*
 * Declares the binding for an expandable parent row: a card, a title, an arrow icon and a nested
 * RecyclerView for child rows. It holds three bindable variables, the item data, a visibility flag
 * and a view model. The concrete class must implement their setters, while reads go straight to
 * the protected fields. Static inflate and bind overloads tie this type to the expandable parent
 * layout; the non-deprecated overloads use the default binding component.
 */
package com.nornezo.am.dorrolor.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.nornezo.am.dorrolor.components.R;
import com.nornezo.am.dorrolor.components.views.expandableListInsideList.BaseViewModel;
import com.nornezo.am.dorrolor.components.views.expandableListInsideList.ExpandableListItem;

public abstract class ExpandableParentListItemBinding extends ViewDataBinding {
    @NonNull
  public final CardView cardView;
    /**
     * Holds the child rows; the concrete binding controls its visibility and its list contents.
     */
    @NonNull
  public final RecyclerView childRecyclerView;
    @NonNull
  public final AppCompatImageView ivArrow;
    @NonNull
  public final TextView title;
    /**
     * Protected so that the concrete binding's setters can assign it directly; it is null until a
     * value is set.
     */
    @Bindable
  protected ExpandableListItem mItemData;
    @Bindable
  protected Boolean mIsVisible;
    @Bindable
  protected BaseViewModel mViewModel;
  /**
   * View references arrive already resolved by the concrete class, which casts them from its
   * bindings array.
   */
  protected ExpandableParentListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
    , CardView cardView, RecyclerView childRecyclerView, AppCompatImageView ivArrow, TextView title
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.childRecyclerView = childRecyclerView;
    this.ivArrow = ivArrow;
    this.title = title;
  }
  /**
   * Implementations decide whether a change marks views dirty and requests a rebind; the getter
   * only returns the stored field.
   */
  public abstract void setItemData(@Nullable ExpandableListItem ItemData);
  @Nullable
  public ExpandableListItem getItemData() {
    return mItemData;
  }
  public abstract void setIsVisible(@Nullable Boolean IsVisible);
  @Nullable
  public Boolean getIsVisible() {
    return mIsVisible;
  }
  /**
   * The view model supplies the child list that the concrete binding hands to the nested
   * RecyclerView.
   */
  public abstract void setViewModel(@Nullable BaseViewModel ViewModel);
  @Nullable
  public BaseViewModel getViewModel() {
    return mViewModel;
  }
  @NonNull
  public static ExpandableParentListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ExpandableParentListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the returned root is not attached to any view group.
    return ViewDataBinding.<ExpandableParentListItemBinding>inflateInternal(inflater, R.layout.expandable_parent_list_item, null, false, component);
  }

  @NonNull
  public static ExpandableParentListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ExpandableParentListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ExpandableParentListItemBinding>inflateInternal(inflater, R.layout.expandable_parent_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static ExpandableParentListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ExpandableParentListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id resolving to a binding of this type.
    return (ExpandableParentListItemBinding)bind(component, view, R.layout.expandable_parent_list_item);
  }
}
