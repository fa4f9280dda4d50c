/*
 * Holds direct references to the views of the currency list item layout: the flag, the currency
 * name, the info icon, the inline notification text, two key/value detail rows and two barriers.
 * Callers reach them without repeated lookups. inflate creates the layout, optionally attaches it,
 * and passes it to bind. bind resolves every view by id and either returns a complete binding or
 * throws, so a binding never holds a null view.
 */
package com.nornezo.am.dorrolor.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornezo.am.dorrolor.components.R;

public final class PhCurrencyListItemBinding implements ViewBinding {
  /**
   * The inflated layout's root, returned by getRoot. bind casts the given view to
   * ConstraintLayout, so a root of any other type throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final AppCompatImageView imgInfoIcon;

  @NonNull
  public final AppCompatImageView imgNationFlag;

  @NonNull
  public final TextView keySubDetailRowOne;

  @NonNull
  public final TextView keySubDetailRowTwo;

  @NonNull
  public final AppCompatTextView txtCurrencyName;

  @NonNull
  public final AppCompatTextView txtInlineNotification;

  @NonNull
  public final TextView valueSubDetailRowOne;

  @NonNull
  public final TextView valueSubDetailRowTwo;

  @NonNull
  public final Barrier verticalBarrier;

  private PhCurrencyListItemBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull AppCompatImageView imgInfoIcon, @NonNull AppCompatImageView imgNationFlag,
      @NonNull TextView keySubDetailRowOne, @NonNull TextView keySubDetailRowTwo,
      @NonNull AppCompatTextView txtCurrencyName, @NonNull AppCompatTextView txtInlineNotification,
      @NonNull TextView valueSubDetailRowOne, @NonNull TextView valueSubDetailRowTwo,
      @NonNull Barrier verticalBarrier) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.imgInfoIcon = imgInfoIcon;
    this.imgNationFlag = imgNationFlag;
    this.keySubDetailRowOne = keySubDetailRowOne;
    this.keySubDetailRowTwo = keySubDetailRowTwo;
    this.txtCurrencyName = txtCurrencyName;
    this.txtInlineNotification = txtInlineNotification;
    this.valueSubDetailRowOne = valueSubDetailRowOne;
    this.valueSubDetailRowTwo = valueSubDetailRowTwo;
    this.verticalBarrier = verticalBarrier;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhCurrencyListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_* attributes of the layout's root element are not resolved
    // against any container, and the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhCurrencyListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params here and
    // the view is added on the next line. attachToParent true therefore needs a non-null parent,
    // or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.ph_currency_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhCurrencyListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each id is assigned before its lookup, so after a break id names the view that failed. For
    // example, if barrier and img_info_icon are found but img_nation_flag is not, id holds
    // R.id.img_nation_flag when control leaves the block and the remaining lookups are skipped.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.img_info_icon;
      AppCompatImageView imgInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgInfoIcon == null) {
        break missingId;
      }

      id = R.id.img_nation_flag;
      AppCompatImageView imgNationFlag = ViewBindings.findChildViewById(rootView, id);
      if (imgNationFlag == null) {
        break missingId;
      }

      id = R.id.key_sub_detail_row_one;
      TextView keySubDetailRowOne = ViewBindings.findChildViewById(rootView, id);
      if (keySubDetailRowOne == null) {
        break missingId;
      }

      id = R.id.key_sub_detail_row_two;
      TextView keySubDetailRowTwo = ViewBindings.findChildViewById(rootView, id);
      if (keySubDetailRowTwo == null) {
        break missingId;
      }

      id = R.id.txt_currency_name;
      AppCompatTextView txtCurrencyName = ViewBindings.findChildViewById(rootView, id);
      if (txtCurrencyName == null) {
        break missingId;
      }

      id = R.id.txt_inline_notification;
      AppCompatTextView txtInlineNotification = ViewBindings.findChildViewById(rootView, id);
      if (txtInlineNotification == null) {
        break missingId;
      }

      id = R.id.value_sub_detail_row_one;
      TextView valueSubDetailRowOne = ViewBindings.findChildViewById(rootView, id);
      if (valueSubDetailRowOne == null) {
        break missingId;
      }

      id = R.id.value_sub_detail_row_two;
      TextView valueSubDetailRowTwo = ViewBindings.findChildViewById(rootView, id);
      if (valueSubDetailRowTwo == null) {
        break missingId;
      }

      id = R.id.vertical_barrier;
      Barrier verticalBarrier = ViewBindings.findChildViewById(rootView, id);
      if (verticalBarrier == null) {
        break missingId;
      }

      // Reached only when all ten child lookups succeeded.
      return new PhCurrencyListItemBinding((ConstraintLayout) rootView, barrier, imgInfoIcon,
          imgNationFlag, keySubDetailRowOne, keySubDetailRowTwo, txtCurrencyName,
          txtInlineNotification, valueSubDetailRowOne, valueSubDetailRowTwo, verticalBarrier);
    }
    // The label and this local can share the name missingId because Java keeps labels and
    // variables in separate namespaces. getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
