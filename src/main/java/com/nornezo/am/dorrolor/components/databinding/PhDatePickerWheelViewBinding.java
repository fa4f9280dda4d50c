/*
 * Binds the date picker wheel layout, exposing a list container, a radio group, from and to
 * PickerWheel views each with a header text, and two separators. The static inflate overloads
 * create the view tree and feed it to bind. bind resolves all eight children in turn and
 * constructs the binding only once every one is found, so each public field is non-null for the
 * binding's lifetime.
 */
package com.nornezo.am.dorrolor.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornezo.am.dorrolor.components.R;
import com.nornezo.am.dorrolor.components.phoenix.pickerWheel.PickerWheel;

public final class PhDatePickerWheelViewBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A LinearLayout found by id beneath the root, so it is a different view from the one getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout datePickerListRoot;

  @NonNull
  public final RadioGroup dateRadioGroup;

  @NonNull
  public final PickerWheel fromDatePicker;

  @NonNull
  public final TextView fromHeader;

  @NonNull
  public final View middleSeparator;

  @NonNull
  public final PickerWheel toDatePicker;

  @NonNull
  public final TextView toHeader;

  @NonNull
  public final View topSeparator;

  private PhDatePickerWheelViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout datePickerListRoot, @NonNull RadioGroup dateRadioGroup,
      @NonNull PickerWheel fromDatePicker, @NonNull TextView fromHeader,
      @NonNull View middleSeparator, @NonNull PickerWheel toDatePicker, @NonNull TextView toHeader,
      @NonNull View topSeparator) {
    this.rootView = rootView;
    this.datePickerListRoot = datePickerListRoot;
    this.dateRadioGroup = dateRadioGroup;
    this.fromDatePicker = fromDatePicker;
    this.fromHeader = fromHeader;
    this.middleSeparator = middleSeparator;
    this.toDatePicker = toDatePicker;
    this.toHeader = toHeader;
    this.topSeparator = topSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhDatePickerWheelViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the view is detached, with no container to
    // resolve root layout params against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhDatePickerWheelViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for parent without adding
    // the view. addView on the next line then does the attaching, and throws NullPointerException
    // if parent is null.
    View root = inflater.inflate(R.layout.ph_date_picker_wheel_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhDatePickerWheelViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each step sets id before searching so that a break reports the right view. When all eight
    // views are present the block returns, and the code after it never runs.
    missingId: {
      id = R.id.date_picker_list_root;
      LinearLayout datePickerListRoot = ViewBindings.findChildViewById(rootView, id);
      if (datePickerListRoot == null) {
        break missingId;
      }

      id = R.id.date_radio_group;
      RadioGroup dateRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (dateRadioGroup == null) {
        break missingId;
      }

      id = R.id.from_date_picker;
      PickerWheel fromDatePicker = ViewBindings.findChildViewById(rootView, id);
      if (fromDatePicker == null) {
        break missingId;
      }

      id = R.id.from_header;
      TextView fromHeader = ViewBindings.findChildViewById(rootView, id);
      if (fromHeader == null) {
        break missingId;
      }

      id = R.id.middle_separator;
      View middleSeparator = ViewBindings.findChildViewById(rootView, id);
      if (middleSeparator == null) {
        break missingId;
      }

      id = R.id.to_date_picker;
      PickerWheel toDatePicker = ViewBindings.findChildViewById(rootView, id);
      if (toDatePicker == null) {
        break missingId;
      }

      id = R.id.to_header;
      TextView toHeader = ViewBindings.findChildViewById(rootView, id);
      if (toHeader == null) {
        break missingId;
      }

      id = R.id.top_separator;
      View topSeparator = ViewBindings.findChildViewById(rootView, id);
      if (topSeparator == null) {
        break missingId;
      }

      return new PhDatePickerWheelViewBinding((ConstraintLayout) rootView, datePickerListRoot,
          dateRadioGroup, fromDatePicker, fromHeader, middleSeparator, toDatePicker, toHeader,
          topSeparator);
    }
    // Only reached through a break, with id naming the first absent view. The message reports that
    // view by resource name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
