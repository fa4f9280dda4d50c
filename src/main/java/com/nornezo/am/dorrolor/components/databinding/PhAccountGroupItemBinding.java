/*
 * Binds one account-group row layout, whose root is a LinearLayout, to typed references for its
 * count, name, logo and two label/value rows. Both inflate overloads end in bind, and callers
 * holding an already inflated view can call bind directly. bind resolves every child once and
 * throws as soon as one is absent, so a returned binding always holds all seven child views. The
 * object only holds references and sets no content.
 */
package com.nornezo.am.dorrolor.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornezo.am.dorrolor.components.R;

public final class PhAccountGroupItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView groupCount;

  @NonNull
  public final TextView groupName;

  @NonNull
  public final AppCompatImageView logoIcon;

  @NonNull
  public final TextView rowOneLabel;

  @NonNull
  public final TextView rowOneValue;

  @NonNull
  public final TextView rowTwoLabel;

  @NonNull
  public final TextView rowTwoValue;

  private PhAccountGroupItemBinding(@NonNull LinearLayout rootView, @NonNull TextView groupCount,
      @NonNull TextView groupName, @NonNull AppCompatImageView logoIcon,
      @NonNull TextView rowOneLabel, @NonNull TextView rowOneValue, @NonNull TextView rowTwoLabel,
      @NonNull TextView rowTwoValue) {
    this.rootView = rootView;
    this.groupCount = groupCount;
    this.groupName = groupName;
    this.logoIcon = logoIcon;
    this.rowOneLabel = rowOneLabel;
    this.rowOneValue = rowOneValue;
    this.rowTwoLabel = rowTwoLabel;
    this.rowTwoValue = rowTwoValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhAccountGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root gets no layout params from a container and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhAccountGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, LayoutInflater returns the layout's own root instead of the parent, while
    // a non-null parent still supplies layout params; attaching is done separately below.
    View root = inflater.inflate(R.layout.ph_account_group_item, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, since a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhAccountGroupItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // A break leaves this labelled block, skipping the return and landing on the throw, with id
    // still set to the lookup that failed. For example, if logo_icon is absent, id is
    // R.id.logo_icon and the message ends with that id's full resource name.
    missingId: {
      id = R.id.group_count;
      TextView groupCount = ViewBindings.findChildViewById(rootView, id);
      if (groupCount == null) {
        break missingId;
      }

      id = R.id.group_name;
      TextView groupName = ViewBindings.findChildViewById(rootView, id);
      if (groupName == null) {
        break missingId;
      }

      id = R.id.logo_icon;
      AppCompatImageView logoIcon = ViewBindings.findChildViewById(rootView, id);
      if (logoIcon == null) {
        break missingId;
      }

      id = R.id.row_one_label;
      TextView rowOneLabel = ViewBindings.findChildViewById(rootView, id);
      if (rowOneLabel == null) {
        break missingId;
      }

      id = R.id.row_one_value;
      TextView rowOneValue = ViewBindings.findChildViewById(rootView, id);
      if (rowOneValue == null) {
        break missingId;
      }

      id = R.id.row_two_label;
      TextView rowTwoLabel = ViewBindings.findChildViewById(rootView, id);
      if (rowTwoLabel == null) {
        break missingId;
      }

      id = R.id.row_two_value;
      TextView rowTwoValue = ViewBindings.findChildViewById(rootView, id);
      if (rowTwoValue == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new PhAccountGroupItemBinding((LinearLayout) rootView, groupCount, groupName, logoIcon,
          rowOneLabel, rowOneValue, rowTwoLabel, rowTwoValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
