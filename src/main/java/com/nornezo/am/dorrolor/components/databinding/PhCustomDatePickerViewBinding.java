/*
 * Gives typed access to the custom date picker layout: a radio group, from and to
 * DateSelectionSection views, and two separator views. inflate builds the layout and delegates to
 * bind. bind looks up the five children by id and returns a binding only when all are present,
 * otherwise it throws with the missing id's name.
 */
package com.nornezo.am.dorrolor.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornezo.am.dorrolor.components.R;
import com.nornezo.am.dorrolor.components.phoenix.datePickerWheel.DateSelectionSection;

public final class PhCustomDatePickerViewBinding implements ViewBinding {
  /**
   * Cast from the view passed to bind, so the layout root must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioGroup dateRadioGroup;

  @NonNull
  public final DateSelectionSection fromDate;

  @NonNull
  public final View middleSeparator;

  @NonNull
  public final DateSelectionSection toDate;

  @NonNull
  public final View topSeparator;

  private PhCustomDatePickerViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioGroup dateRadioGroup, @NonNull DateSelectionSection fromDate,
      @NonNull View middleSeparator, @NonNull DateSelectionSection toDate, @NonNull View topSeparator) {
    this.rootView = rootView;
    this.dateRadioGroup = dateRadioGroup;
    this.fromDate = fromDate;
    this.middleSeparator = middleSeparator;
    this.toDate = toDate;
    this.topSeparator = topSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhCustomDatePickerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, leaving the root's layout params unresolved until the
    // caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhCustomDatePickerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater. Attaching is done by addView below, which
    // requires parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.ph_custom_date_picker_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhCustomDatePickerViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups run in alphabetical id order. For example, if date_radio_group and from_date are
    // found but middle_separator is not, the break leaves id equal to R.id.middle_separator and
    // to_date and top_separator are never searched.
    missingId: {
      id = R.id.date_radio_group;
      RadioGroup dateRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (dateRadioGroup == null) {
        break missingId;
      }

      id = R.id.from_date;
      DateSelectionSection fromDate = ViewBindings.findChildViewById(rootView, id);
      if (fromDate == null) {
        break missingId;
      }

      id = R.id.middle_separator;
      View middleSeparator = ViewBindings.findChildViewById(rootView, id);
      if (middleSeparator == null) {
        break missingId;
      }

      id = R.id.to_date;
      DateSelectionSection toDate = ViewBindings.findChildViewById(rootView, id);
      if (toDate == null) {
        break missingId;
      }

      id = R.id.top_separator;
      View topSeparator = ViewBindings.findChildViewById(rootView, id);
      if (topSeparator == null) {
        break missingId;
      }

      return new PhCustomDatePickerViewBinding((ConstraintLayout) rootView, dateRadioGroup,
          fromDate, middleSeparator, toDate, topSeparator);
    }
    // Resolves the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
