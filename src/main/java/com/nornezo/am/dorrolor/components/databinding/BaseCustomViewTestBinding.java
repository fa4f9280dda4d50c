/*
 * Wraps the base_custom_view_test layout and keeps only its ConstraintLayout root. bind looks up
 * no inner views, so callers reach them through getRoot.
 */
package com.nornezo.am.dorrolor.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nornezo.am.dorrolor.components.R;

public final class BaseCustomViewTestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private BaseCustomViewTestBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseCustomViewTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseCustomViewTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is null, the root's layout_ attributes are not resolved against any parent. When
    // attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.base_custom_view_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseCustomViewTestBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Only the root type is enforced here. The cast fails with ClassCastException if the layout's
    // root is another view class.
    return new BaseCustomViewTestBinding((ConstraintLayout) rootView);
  }
}
