/*
 * Binds the bar_chart_bar layout: a ConstraintLayout root holding a plain View named bar and a
 * TextView for its value, both found by id in bind and kept in final fields. inflate builds the
 * layout and forwards it to bind. bind throws an exception naming the first id it cannot find.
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

public final class BarChartBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so any view class placed under this id satisfies the lookup.
   */
  @NonNull
  public final View bar;

  @NonNull
  public final TextView valueLabel;

  private BarChartBarBinding(@NonNull ConstraintLayout rootView, @NonNull View bar,
      @NonNull TextView valueLabel) {
    this.rootView = rootView;
    this.bar = bar;
    this.valueLabel = valueLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BarChartBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BarChartBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed with attach false so that layout params come from it. Adding happens below
    // only when asked, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.bar_chart_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BarChartBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked before value_label, so if both views are absent the error names bar.
      id = R.id.bar;
      View bar = ViewBindings.findChildViewById(rootView, id);
      if (bar == null) {
        break missingId;
      }

      id = R.id.value_label;
      TextView valueLabel = ViewBindings.findChildViewById(rootView, id);
      if (valueLabel == null) {
        break missingId;
      }

      return new BarChartBarBinding((ConstraintLayout) rootView, bar, valueLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
