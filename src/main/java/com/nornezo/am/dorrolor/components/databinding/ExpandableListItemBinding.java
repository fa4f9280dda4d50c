/*
 * Declares the binding for a list item whose single bound view is an ExpandableListContainer and
 * gives it static inflate and bind entry points. The two-argument and four-argument inflate
 * overloads and the one-argument bind use the default binding component. The deprecated overloads
 * pass an explicit component through to the base class helpers.
 */
package com.nornezo.am.dorrolor.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nornezo.am.dorrolor.components.R;
import com.nornezo.am.dorrolor.components.views.expandableListInsideList.ExpandableListContainer;

public abstract class ExpandableListItemBinding extends ViewDataBinding {
    /**
     * The container view at the root of the item layout, kept as a public non-null reference.
     */
    @NonNull
  public final ExpandableListContainer contentId;
  protected ExpandableListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
    , ExpandableListContainer contentId
  ) {
    // _localFieldCount is the number of observed fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.contentId = contentId;
  }
  @NonNull
  public static ExpandableListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ExpandableListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached view whose layout params the caller
    // must supply.
    return ViewDataBinding.<ExpandableListItemBinding>inflateInternal(inflater, R.layout.expandable_list_item, null, false, component);
  }

  @NonNull
  public static ExpandableListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ExpandableListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ExpandableListItemBinding>inflateInternal(inflater, R.layout.expandable_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static ExpandableListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ExpandableListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view; the layout id lets the base class pick the matching concrete
    // binding.
    return (ExpandableListItemBinding)bind(component, view, R.layout.expandable_list_item);
  }
}
