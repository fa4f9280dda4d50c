/*
 * Binds the bar_chart_view layout, exposing two LinearLayoutCompat containers, an axis view and a
 * title TextView from under a ConstraintLayout root. Creation runs inflate, then bind, then the
 * private constructor. bind resolves the four children in the order they are declared and either
 * returns a full binding or throws, naming the first id absent from the layout.
 */
package com.nornezo.am.dorrolor.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornezo.am.dorrolor.components.R;

public final class BarChartViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat barContainer;

  @NonNull
  public final View horizontalAxis;

  @NonNull
  public final LinearLayoutCompat labelContainer;

  @NonNull
  public final TextView title;

  private BarChartViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat barContainer, @NonNull View horizontalAxis,
      @NonNull LinearLayoutCompat labelContainer, @NonNull TextView title) {
    this.rootView = rootView;
    this.barContainer = barContainer;
    this.horizontalAxis = horizontalAxis;
    this.labelContainer = labelContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BarChartViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BarChartViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, the XML root takes its layout params from that parent. Attaching is
    // left to the check below.
    View root = inflater.inflate(R.layout.bar_chart_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BarChartViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bar_container;
      // findChildViewById's generic return is cast at this assignment, so a view of another class
      // under bar_container fails here with ClassCastException rather than with the missing-id
      // message.
      LinearLayoutCompat barContainer = ViewBindings.findChildViewById(rootView, id);
      if (barContainer == null) {
        break missingId;
      }

      id = R.id.horizontal_axis;
      View horizontalAxis = ViewBindings.findChildViewById(rootView, id);
      if (horizontalAxis == null) {
        break missingId;
      }

      id = R.id.label_container;
      LinearLayoutCompat labelContainer = ViewBindings.findChildViewById(rootView, id);
      if (labelContainer == null) {
        break missingId;
      }

      // Looked up last, so a missing title is reported only when the three earlier views all
      // exist.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new BarChartViewBinding((ConstraintLayout) rootView, barContainer, horizontalAxis,
          labelContainer, title);
    }
    // id still holds the value set just before the failing lookup, which is why the first absent
    // child, not the last one checked, is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
