/*
 * Holds the views of the date selection header layout: a ListItem tile, a container, and three
 * PickerWheel views named for date, month and year. inflate creates the layout and hands it to
 * bind. bind finds each of the five children by id and builds the binding only when all are
 * present, otherwise it throws with the missing view's resource name.
 */
package com.nornezo.am.dorrolor.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornezo.am.dorrolor.components.R;
import com.nornezo.am.dorrolor.components.phoenix.lists.ListItem;
import com.nornezo.am.dorrolor.components.phoenix.pickerWheel.PickerWheel;

public final class PhDateSelectionHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PickerWheel datePicker;

  /**
   * A nested ConstraintLayout located by id, not the root, so getRoot returns a different view.
   */
  @NonNull
  public final ConstraintLayout datePickerListRoot;

  @NonNull
  public final ListItem dateSectionTile;

  @NonNull
  public final PickerWheel monthPicker;

  @NonNull
  public final PickerWheel yearPicker;

  private PhDateSelectionHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull PickerWheel datePicker, @NonNull ConstraintLayout datePickerListRoot,
      @NonNull ListItem dateSectionTile, @NonNull PickerWheel monthPicker,
      @NonNull PickerWheel yearPicker) {
    this.rootView = rootView;
    this.datePicker = datePicker;
    this.datePickerListRoot = datePickerListRoot;
    this.dateSectionTile = dateSectionTile;
    this.monthPicker = monthPicker;
    this.yearPicker = yearPicker;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhDateSelectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the layout without a parent, so it is neither attached nor given layout params from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhDateSelectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. addView below does the attaching, and it needs parent to
    // be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.ph_date_selection_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhDateSelectionHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // For example, if date_picker and date_picker_list_root resolve but date_section_tile does
    // not, id is left at R.id.date_section_tile and month_picker and year_picker are never
    // searched.
    missingId: {
      id = R.id.date_picker;
      PickerWheel datePicker = ViewBindings.findChildViewById(rootView, id);
      if (datePicker == null) {
        break missingId;
      }

      id = R.id.date_picker_list_root;
      ConstraintLayout datePickerListRoot = ViewBindings.findChildViewById(rootView, id);
      if (datePickerListRoot == null) {
        break missingId;
      }

      id = R.id.date_section_tile;
      ListItem dateSectionTile = ViewBindings.findChildViewById(rootView, id);
      if (dateSectionTile == null) {
        break missingId;
      }

      id = R.id.month_picker;
      PickerWheel monthPicker = ViewBindings.findChildViewById(rootView, id);
      if (monthPicker == null) {
        break missingId;
      }

      id = R.id.year_picker;
      PickerWheel yearPicker = ViewBindings.findChildViewById(rootView, id);
      if (yearPicker == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new PhDateSelectionHeaderBinding((ConstraintLayout) rootView, datePicker,
          datePickerListRoot, dateSectionTile, monthPicker, yearPicker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
