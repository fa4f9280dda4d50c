/*
 * Wraps a divider layout whose root is a FrameLayout with no referenced children, so bind only
 * checks the root and casts it.
 */
package com.nornezo.am.dorrolor.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornezo.am.dorrolor.components.R;

public final class PhSectionDividerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private PhSectionDividerBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhSectionDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhSectionDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.ph_section_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhSectionDividerBinding bind(@NonNull View rootView) {
    // Ensures the stored root is never null, since the cast alone would let null through. A
    // non-null root of another type throws ClassCastException below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PhSectionDividerBinding((FrameLayout) rootView);
  }
}
