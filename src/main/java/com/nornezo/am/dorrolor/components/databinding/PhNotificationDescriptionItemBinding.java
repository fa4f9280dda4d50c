/*
 * Wraps the layout for one description row, made of a text view and a separator, and binds both by
 * ID beneath the root. Use inflate to create a new row, or bind when the view already exists.
 * Either way, a missing child ends in a NullPointerException that names its ID.
 */
package com.nornezo.am.dorrolor.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornezo.am.dorrolor.components.R;

public final class PhNotificationDescriptionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView descriptionItem;

  @NonNull
  public final View separator;

  private PhNotificationDescriptionItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView descriptionItem, @NonNull View separator) {
    this.rootView = rootView;
    this.descriptionItem = descriptionItem;
    this.separator = separator;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static PhNotificationDescriptionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhNotificationDescriptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only supplies layout parameters, because attaching happens on the next line.
    // That step needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.ph_notification_description_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhNotificationDescriptionItemBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required child view that is missing.
    int id;
    // descriptionItem is checked before separator, so if both are absent the message names
    // descriptionItem.
    missingId: {
      id = R.id.descriptionItem;
      TextView descriptionItem = ViewBindings.findChildViewById(rootView, id);
      if (descriptionItem == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // A root that is not a LinearLayoutCompat throws ClassCastException here instead of reaching
      // the constructor.
      return new PhNotificationDescriptionItemBinding((LinearLayoutCompat) rootView,
          descriptionItem, separator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
