/*
 * Gives typed access to the thirteen child views of the filter_view layout, including the
 * date-filter and filter icons with their check marks, two hairlines, the grid icon, the label and
 * the arrow, plus the containers that group them. inflate builds the view tree and passes its root
 * to bind, which looks up each child by id from rootView in a fixed order. The first id that is
 * not found stops the search, and a NullPointerException names that id. Callers read the public
 * fields directly and get the root ConstraintLayout from getRoot().
 */
package com.nornezo.am.dorrolor.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornezo.am.dorrolor.components.R;

public final class FilterViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView arrow;

  @NonNull
  public final AppCompatImageView dateFilter;

  @NonNull
  public final AppCompatImageView dateFilterCheck;

  @NonNull
  public final ConstraintLayout dateFilterContainer;

  /**
   * Typed as a plain View, so any view class at this id passes bind without a cast failure.
   */
  @NonNull
  public final View dateHairline;

  @NonNull
  public final AppCompatImageView filter;

  @NonNull
  public final AppCompatImageView filterCheck;

  @NonNull
  public final ConstraintLayout filterContainer;

  @NonNull
  public final AppCompatImageView grid;

  @NonNull
  public final ConstraintLayout gridAndLabelContainer;

  /**
   * Also a plain View, like dateHairline, so bind accepts any view class at this id.
   */
  @NonNull
  public final View hairlineFilter;

  @NonNull
  public final TextView label;

  @NonNull
  public final ConstraintLayout labelArrowContainer;

  private FilterViewBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView arrow,
      @NonNull AppCompatImageView dateFilter, @NonNull AppCompatImageView dateFilterCheck,
      @NonNull ConstraintLayout dateFilterContainer, @NonNull View dateHairline,
      @NonNull AppCompatImageView filter, @NonNull AppCompatImageView filterCheck,
      @NonNull ConstraintLayout filterContainer, @NonNull AppCompatImageView grid,
      @NonNull ConstraintLayout gridAndLabelContainer, @NonNull View hairlineFilter,
      @NonNull TextView label, @NonNull ConstraintLayout labelArrowContainer) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.dateFilter = dateFilter;
    this.dateFilterCheck = dateFilterCheck;
    this.dateFilterContainer = dateFilterContainer;
    this.dateHairline = dateHairline;
    this.filter = filter;
    this.filterCheck = filterCheck;
    this.filterContainer = filterContainer;
    this.grid = grid;
    this.gridAndLabelContainer = gridAndLabelContainer;
    this.hairlineFilter = hairlineFilter;
    this.label = label;
    this.labelArrowContainer = labelArrowContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root that bind
    // expects; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.filter_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterViewBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so after a break it identifies the view that was
    // missing.
    int id;
    // Every lookup starts from rootView, not from the container that may hold the view, so a view
    // nested inside filterContainer or dateFilterContainer is still found by its own id.
    missingId: {
      id = R.id.arrow;
      // The lookup's generic result is cast to the declared type on assignment, so a view of
      // another class at this id throws ClassCastException instead of reaching the missing-id
      // message.
      AppCompatImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      // Checks run in this fixed order, so when several views are absent the message names the
      // earliest one; for example, if date_filter and grid are both missing, it reports
      // date_filter.
      id = R.id.date_filter;
      AppCompatImageView dateFilter = ViewBindings.findChildViewById(rootView, id);
      if (dateFilter == null) {
        break missingId;
      }

      id = R.id.date_filter_check;
      AppCompatImageView dateFilterCheck = ViewBindings.findChildViewById(rootView, id);
      if (dateFilterCheck == null) {
        break missingId;
      }

      id = R.id.date_filter_container;
      ConstraintLayout dateFilterContainer = ViewBindings.findChildViewById(rootView, id);
      if (dateFilterContainer == null) {
        break missingId;
      }

      id = R.id.date_hairline;
      View dateHairline = ViewBindings.findChildViewById(rootView, id);
      if (dateHairline == null) {
        break missingId;
      }

      id = R.id.filter;
      AppCompatImageView filter = ViewBindings.findChildViewById(rootView, id);
      if (filter == null) {
        break missingId;
      }

      id = R.id.filter_check;
      AppCompatImageView filterCheck = ViewBindings.findChildViewById(rootView, id);
      if (filterCheck == null) {
        break missingId;
      }

      id = R.id.filter_container;
      ConstraintLayout filterContainer = ViewBindings.findChildViewById(rootView, id);
      if (filterContainer == null) {
        break missingId;
      }

      id = R.id.grid;
      AppCompatImageView grid = ViewBindings.findChildViewById(rootView, id);
      if (grid == null) {
        break missingId;
      }

      id = R.id.grid_and_label_container;
      ConstraintLayout gridAndLabelContainer = ViewBindings.findChildViewById(rootView, id);
      if (gridAndLabelContainer == null) {
        break missingId;
      }

      id = R.id.hairline_filter;
      View hairlineFilter = ViewBindings.findChildViewById(rootView, id);
      if (hairlineFilter == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.label_arrow_container;
      ConstraintLayout labelArrowContainer = ViewBindings.findChildViewById(rootView, id);
      if (labelArrowContainer == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FilterViewBinding((ConstraintLayout) rootView, arrow, dateFilter, dateFilterCheck,
          dateFilterContainer, dateHairline, filter, filterCheck, filterContainer, grid,
          gridAndLabelContainer, hairlineFilter, label, labelArrowContainer);
    }
    // getResourceName converts the numeric id into its readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
