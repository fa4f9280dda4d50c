/*
 * Wraps a separator layout and exposes its root view again as the separator field, so both fields
 * point at one object.
 */
package com.nornezo.am.dorrolor.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornezo.am.dorrolor.components.R;

public final class PhSeparatorBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * This is the same instance as rootView, so a change made through either reference affects the
   * one view.
   */
  @NonNull
  public final View separator;

  private PhSeparatorBinding(@NonNull View rootView, @NonNull View separator) {
    this.rootView = rootView;
    this.separator = separator;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PhSeparatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhSeparatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent requires a non-null parent for addView; otherwise parent only supplies
    // layout parameters.
    View root = inflater.inflate(R.layout.ph_separator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhSeparatorBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The separator is the root itself, so no child lookup is needed and only a null root can
    // fail.
    View separator = rootView;

    return new PhSeparatorBinding(rootView, separator);
  }
}
