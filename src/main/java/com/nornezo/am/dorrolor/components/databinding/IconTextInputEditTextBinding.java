/*
 * Wraps the icon_text_input_edit_text layout, whose root is a RelativeLayout, with typed
 * references to its edit field, nested layout, right icon, error and hint labels, right text,
 * showHideText label and divider. inflate builds the view tree and then calls bind. bind looks up
 * each child id in a fixed order. It either builds the holder or throws, naming the first id it
 * could not find. The holder keeps only view references and no state of its own.
 */
package com.nornezo.am.dorrolor.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornezo.am.dorrolor.components.R;

public final class IconTextInputEditTextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final RelativeLayout editTextLayout;

  @NonNull
  public final AppCompatImageView imgRightIcon;

  @NonNull
  public final TextView lblErrorText;

  @NonNull
  public final TextView lblHintBig;

  @NonNull
  public final TextView lblHintCollapsed;

  @NonNull
  public final TextView lblRightText;

  @NonNull
  public final TextView showHideText;

  @NonNull
  public final View vwDivider;

  private IconTextInputEditTextBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText editText, @NonNull RelativeLayout editTextLayout,
      @NonNull AppCompatImageView imgRightIcon, @NonNull TextView lblErrorText,
      @NonNull TextView lblHintBig, @NonNull TextView lblHintCollapsed,
      @NonNull TextView lblRightText, @NonNull TextView showHideText, @NonNull View vwDivider) {
    this.rootView = rootView;
    this.editText = editText;
    this.editTextLayout = editTextLayout;
    this.imgRightIcon = imgRightIcon;
    this.lblErrorText = lblErrorText;
    this.lblHintBig = lblHintBig;
    this.lblHintCollapsed = lblHintCollapsed;
    this.lblRightText = lblRightText;
    this.showHideText = showHideText;
    this.vwDivider = vwDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IconTextInputEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IconTextInputEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached, and attachment is handled below. When attachToParent
    // is true, parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.icon_text_input_edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IconTextInputEditTextBinding bind(@NonNull View rootView) {
    // id always holds the id being checked, so on a miss the message after the block names the
    // exact id that failed.
    int id;
    // Each failed lookup breaks out of this labelled block. Reaching the return inside it means
    // all nine children were found.
    missingId: {
      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.editTextLayout;
      RelativeLayout editTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (editTextLayout == null) {
        break missingId;
      }

      id = R.id.imgRightIcon;
      AppCompatImageView imgRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgRightIcon == null) {
        break missingId;
      }

      id = R.id.lblErrorText;
      TextView lblErrorText = ViewBindings.findChildViewById(rootView, id);
      if (lblErrorText == null) {
        break missingId;
      }

      id = R.id.lblHintBig;
      TextView lblHintBig = ViewBindings.findChildViewById(rootView, id);
      if (lblHintBig == null) {
        break missingId;
      }

      id = R.id.lblHintCollapsed;
      TextView lblHintCollapsed = ViewBindings.findChildViewById(rootView, id);
      if (lblHintCollapsed == null) {
        break missingId;
      }

      id = R.id.lblRightText;
      TextView lblRightText = ViewBindings.findChildViewById(rootView, id);
      if (lblRightText == null) {
        break missingId;
      }

      id = R.id.showHideText;
      TextView showHideText = ViewBindings.findChildViewById(rootView, id);
      if (showHideText == null) {
        break missingId;
      }

      id = R.id.vwDivider;
      View vwDivider = ViewBindings.findChildViewById(rootView, id);
      if (vwDivider == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a view whose root is another type fails here with
      // ClassCastException even if every child exists.
      return new IconTextInputEditTextBinding((RelativeLayout) rootView, editText, editTextLayout,
          imgRightIcon, lblErrorText, lblHintBig, lblHintCollapsed, lblRightText, showHideText,
          vwDivider);
    }
    // getResourceName turns the id into a package:type/entry name for the message. For example, if
    // lblErrorText is absent, the first three lookups pass, id is left at R.id.lblErrorText, and
    // the message ends with ":id/lblErrorText".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
