/*
 * Wraps the bar_chart_view_test layout, whose root element is a BarChartView. The binding exposes
 * nothing but that root, through getRoot.
 */
package com.nornezo.am.dorrolor.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornezo.am.dorrolor.components.R;
import com.nornezo.am.dorrolor.components.views.chart.barchart.BarChartView;

public final class BarChartViewTestBinding implements ViewBinding {
  @NonNull
  private final BarChartView rootView;

  private BarChartViewTestBinding(@NonNull BarChartView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public BarChartView getRoot() {
    return rootView;
  }

  @NonNull
  public static BarChartViewTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BarChartViewTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Follows the same inflate contract as the other bindings: parent is used only for layout
    // params, and addView is called manually when attachToParent is true.
    View root = inflater.inflate(R.layout.bar_chart_view_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BarChartViewTestBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the layout's root to be a BarChartView and throws ClassCastException
    // otherwise. No child ids are checked.
    return new BarChartViewTestBinding((BarChartView) rootView);
  }
}
