/*
 * Declares the binding for a simple expandable row with a title, subtitle, detail text, an arrow
 * icon and two guidelines. It has one bindable item variable, whose setter the concrete class must
 * implement. Static inflate and bind overloads tie the type to the simple expandable layout; those
 * without a component argument use the default binding component.
 */
package com.nornezo.am.dorrolor.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nornezo.am.dorrolor.components.R;
import com.nornezo.am.dorrolor.components.views.expandableview.SimpleExpandableListItem;

public abstract class ExpandableSimpleListItemBinding extends ViewDataBinding {
    /**
     * Public, non-null view references that are resolved once when the layout is bound.
     */
    @NonNull
  public final TextView detail;
    /**
     * The guidelines are layout anchors; they are exposed here like the other views.
     */
    @NonNull
  public final Guideline guidelineLeft;
    @NonNull
  public final Guideline guidelineRight;
    @NonNull
  public final AppCompatImageView ivArrow;
    @NonNull
  public final TextView subTitle;
    @NonNull
  public final TextView title;
    /**
     * Protected so the concrete setter can assign it; getItem returns this field as it stands, and
     * it is null until it is set.
     */
    @Bindable
  protected SimpleExpandableListItem mItem;
  /**
   * The views arrive already cast from the concrete class's bindings array, in the order they are
   * declared here.
   */
  protected ExpandableSimpleListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
    , TextView detail, Guideline guidelineLeft, Guideline guidelineRight, AppCompatImageView ivArrow
    , TextView subTitle, TextView title
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.detail = detail;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.ivArrow = ivArrow;
    this.subTitle = subTitle;
    this.title = title;
  }
  /**
   * The implementation decides which views refresh when the item changes.
   */
  public abstract void setItem(@Nullable SimpleExpandableListItem Item);
  @Nullable
  public SimpleExpandableListItem getItem() {
    return mItem;
  }
  @NonNull
  public static ExpandableSimpleListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ExpandableSimpleListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached: there is no parent and no attachment, so the caller adds the view later.
    return ViewDataBinding.<ExpandableSimpleListItemBinding>inflateInternal(inflater, R.layout.expandable_simple_list_item, null, false, component);
  }

  @NonNull
  public static ExpandableSimpleListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ExpandableSimpleListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, root must be non-null for the view to be attached.
    return ViewDataBinding.<ExpandableSimpleListItemBinding>inflateInternal(inflater, R.layout.expandable_simple_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static ExpandableSimpleListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ExpandableSimpleListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that was already inflated from the simple expandable layout, using the given
    // component.
    return (ExpandableSimpleListItemBinding)bind(component, view, R.layout.expandable_simple_list_item);
  }
}
