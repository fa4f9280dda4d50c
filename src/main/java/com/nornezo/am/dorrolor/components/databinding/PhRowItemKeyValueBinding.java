/*
 * Binds a key-value row layout with a left label and two right-side values, and exposes them as
 * typed fields. Inflate creates the row and delegates to bind. Bind finds left_label,
 * right_bottom_value and right_value in that order and throws a NullPointerException naming the
 * first missing ID.
 */
package com.nornezo.am.dorrolor.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornezo.am.dorrolor.components.R;

/**
 * Holds only references; callers set text through the public fields.
 */
public final class PhRowItemKeyValueBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView leftLabel;

  @NonNull
  public final TextView rightBottomValue;

  @NonNull
  public final TextView rightValue;

  private PhRowItemKeyValueBinding(@NonNull ConstraintLayout rootView, @NonNull TextView leftLabel,
      @NonNull TextView rightBottomValue, @NonNull TextView rightValue) {
    this.rootView = rootView;
    this.leftLabel = leftLabel;
    this.rightBottomValue = rightBottomValue;
    this.rightValue = rightValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhRowItemKeyValueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhRowItemKeyValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only shapes the layout parameters. If attachToParent is true, parent must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.ph_row_item_key_value, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhRowItemKeyValueBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required child view that is missing.
    int id;
    // The order decides which ID the error names. If right_bottom_value and right_value are both
    // absent, id is right_bottom_value at the break, so that is the one reported.
    missingId: {
      id = R.id.left_label;
      TextView leftLabel = ViewBindings.findChildViewById(rootView, id);
      if (leftLabel == null) {
        break missingId;
      }

      id = R.id.right_bottom_value;
      TextView rightBottomValue = ViewBindings.findChildViewById(rootView, id);
      if (rightBottomValue == null) {
        break missingId;
      }

      id = R.id.right_value;
      TextView rightValue = ViewBindings.findChildViewById(rootView, id);
      if (rightValue == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException.
      return new PhRowItemKeyValueBinding((ConstraintLayout) rootView, leftLabel, rightBottomValue, rightValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
