/*
 * Wraps a separator layout whose root is a plain View, so bind stores the root without a cast or
 * any child lookup.
 */
package com.nornezo.am.dorrolor.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornezo.am.dorrolor.components.R;

public final class PhSectionSepratorBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private PhSectionSepratorBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PhSectionSepratorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhSectionSepratorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.ph_section_seprator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhSectionSepratorBinding bind(@NonNull View rootView) {
    // Keeps a null root out of the binding. Any non-null View is accepted, since no particular
    // type is required.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PhSectionSepratorBinding(rootView);
  }
}
