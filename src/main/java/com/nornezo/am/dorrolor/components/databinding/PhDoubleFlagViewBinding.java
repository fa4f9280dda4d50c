/*
 * Wraps the inflated double-flag layout, a ConstraintLayout root holding two ImageView children,
 * in an object that exposes those children as fields. Callers either inflate the layout through
 * inflate, which then calls bind, or pass an already inflated root to bind. bind resolves both
 * children by id and throws as soon as one is absent.
 */
package com.nornezo.am.dorrolor.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornezo.am.dorrolor.components.R;

public final class PhDoubleFlagViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bottomFlag;

  @NonNull
  public final ImageView topFlag;

  private PhDoubleFlagViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bottomFlag, @NonNull ImageView topFlag) {
    this.rootView = rootView;
    this.bottomFlag = bottomFlag;
    this.topFlag = topFlag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhDoubleFlagViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhDoubleFlagViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false, so parent only supplies layout parameters
    // and attaching happens below. This means attachToParent true needs a non-null parent, or
    // addView throws.
    View root = inflater.inflate(R.layout.ph_double_flag_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhDoubleFlagViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so breaking out of this block leaves id holding
    // the first missing view; bottomFlag is checked before topFlag.
    missingId: {
      id = R.id.bottomFlag;
      ImageView bottomFlag = ViewBindings.findChildViewById(rootView, id);
      if (bottomFlag == null) {
        break missingId;
      }

      id = R.id.topFlag;
      ImageView topFlag = ViewBindings.findChildViewById(rootView, id);
      if (topFlag == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new PhDoubleFlagViewBinding((ConstraintLayout) rootView, bottomFlag, topFlag);
    }
    // Reached only through break; a missing topFlag, for example, yields "Missing required view
    // with ID: <package>:id/topFlag".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
