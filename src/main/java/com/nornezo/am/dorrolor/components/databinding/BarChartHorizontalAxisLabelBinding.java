/*
 * Wraps a layout whose root is itself a TextView, so the binding has no child fields and getRoot
 * returns that label directly. inflate builds the layout, and bind only checks and casts the root.
 */
package com.nornezo.am.dorrolor.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornezo.am.dorrolor.components.R;

public final class BarChartHorizontalAxisLabelBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private BarChartHorizontalAxisLabelBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static BarChartHorizontalAxisLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BarChartHorizontalAxisLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bar_chart_horizontal_axis_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BarChartHorizontalAxisLabelBinding bind(@NonNull View rootView) {
    // No child lookups happen here, so the only checks are this explicit null test and the cast
    // below. The cast throws ClassCastException if the root is not a TextView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new BarChartHorizontalAxisLabelBinding((TextView) rootView);
  }
}
