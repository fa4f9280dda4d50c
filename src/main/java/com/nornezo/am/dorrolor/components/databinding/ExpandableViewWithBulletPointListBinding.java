/*
 * Gives typed access to the views of the expandable_view_with_bullet_point_list layout. inflate
 * creates the view tree and passes its root to bind, which looks up the arrow, the bullet text and
 * the header by id and throws a NullPointerException naming the first id it cannot find. The root
 * LinearLayout is exposed through getRoot() and also as expandableSectionRoot, and both refer to
 * the same view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornezo.am.dorrolor.components.R;

public final class ExpandableViewWithBulletPointListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView arrow;

  @NonNull
  public final TextView bulletText;

  @NonNull
  public final TextView expandableSectionHeader;

  /**
   * Refers to the same object as rootView; it is the layout root itself, not a child found by id.
   */
  @NonNull
  public final LinearLayout expandableSectionRoot;

  private ExpandableViewWithBulletPointListBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView arrow, @NonNull TextView bulletText,
      @NonNull TextView expandableSectionHeader, @NonNull LinearLayout expandableSectionRoot) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.bulletText = bulletText;
    this.expandableSectionHeader = expandableSectionHeader;
    this.expandableSectionRoot = expandableSectionRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpandableViewWithBulletPointListBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent, so the new view is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpandableViewWithBulletPointListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout's own root, which
    // bind needs; the view is added to parent by hand only on request, so parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.expandable_view_with_bullet_point_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpandableViewWithBulletPointListBinding bind(@NonNull View rootView) {
    // id keeps the last id tried, so after a break it names the view that was missing.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below; only a run that
    // finds every view reaches the return.
    missingId: {
      id = R.id.arrow;
      AppCompatImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.bullet_text;
      TextView bulletText = ViewBindings.findChildViewById(rootView, id);
      if (bulletText == null) {
        break missingId;
      }

      id = R.id.expandable_section_header;
      TextView expandableSectionHeader = ViewBindings.findChildViewById(rootView, id);
      if (expandableSectionHeader == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      LinearLayout expandableSectionRoot = (LinearLayout) rootView;

      return new ExpandableViewWithBulletPointListBinding((LinearLayout) rootView, arrow, bulletText,
          expandableSectionHeader, expandableSectionRoot);
    }
    // getResourceName turns the numeric id into its readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
