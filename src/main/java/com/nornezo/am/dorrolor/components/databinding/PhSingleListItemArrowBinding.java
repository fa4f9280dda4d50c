/*
 * Binds a single-line list row that has a text label and a forward arrow icon. Inflate creates the
 * row and hands it to bind. Bind finds ic_forward_arrow, then single_label, and throws a
 * NullPointerException naming the first one missing.
 */
package com.nornezo.am.dorrolor.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornezo.am.dorrolor.components.R;

public final class PhSingleListItemArrowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as AppCompatImageView. If the view under ic_forward_arrow is of another class, bind
   * throws ClassCastException when assigning it.
   */
  @NonNull
  public final AppCompatImageView icForwardArrow;

  @NonNull
  public final TextView singleLabel;

  private PhSingleListItemArrowBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView icForwardArrow, @NonNull TextView singleLabel) {
    this.rootView = rootView;
    this.icForwardArrow = icForwardArrow;
    this.singleLabel = singleLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhSingleListItemArrowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhSingleListItemArrowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here. When attachToParent is true, parent must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.ph_single_list_item_arrow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhSingleListItemArrowBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required child view that is missing.
    int id;
    // If both children are absent, ic_forward_arrow is reported, because it is checked first.
    missingId: {
      id = R.id.ic_forward_arrow;
      AppCompatImageView icForwardArrow = ViewBindings.findChildViewById(rootView, id);
      if (icForwardArrow == null) {
        break missingId;
      }

      id = R.id.single_label;
      TextView singleLabel = ViewBindings.findChildViewById(rootView, id);
      if (singleLabel == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new PhSingleListItemArrowBinding((ConstraintLayout) rootView, icForwardArrow,
          singleLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
