/*
 * Wraps a layout whose root view is itself an ExpandableViewWithBulletPointList, exposed both
 * through getRoot() and as expandableSection. bind only casts the root and looks up no child
 * views, so it cannot fail because an id is missing.
 */
package com.nornezo.am.dorrolor.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornezo.am.dorrolor.components.R;
import com.nornezo.am.dorrolor.components.views.expandableBulletPoint.ExpandableViewWithBulletPointList;

public final class ExpandableViewWithBulletPointListTestBinding implements ViewBinding {
  @NonNull
  private final ExpandableViewWithBulletPointList rootView;

  @NonNull
  public final ExpandableViewWithBulletPointList expandableSection;

  private ExpandableViewWithBulletPointListTestBinding(
      @NonNull ExpandableViewWithBulletPointList rootView,
      @NonNull ExpandableViewWithBulletPointList expandableSection) {
    this.rootView = rootView;
    this.expandableSection = expandableSection;
  }

  @Override
  @NonNull
  public ExpandableViewWithBulletPointList getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpandableViewWithBulletPointListTestBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpandableViewWithBulletPointListTestBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to parent only on request, so bind always receives the inflated root, and
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.expandable_view_with_bullet_point_list_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpandableViewWithBulletPointListTestBinding bind(@NonNull View rootView) {
    // This explicit check throws a NullPointerException with a message even though the parameter
    // is annotated @NonNull, since that annotation is not enforced at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root view of another type fails here with ClassCastException.
    ExpandableViewWithBulletPointList expandableSection = (ExpandableViewWithBulletPointList) rootView;

    return new ExpandableViewWithBulletPointListTestBinding((ExpandableViewWithBulletPointList) rootView,
        expandableSection);
  }
}
