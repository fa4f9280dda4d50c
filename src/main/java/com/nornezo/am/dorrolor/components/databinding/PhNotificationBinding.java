/*
 * Inflates or wraps the notification layout and exposes its header, description, icon and
 * container views as typed fields, so callers avoid repeated lookups. Both inflate overloads lead
 * into bind. Bind looks up each required child by ID in a fixed order and throws a
 * NullPointerException naming the first ID it cannot find. The resulting object only holds
 * references to the views found at bind time and keeps no other state.
 */
package com.nornezo.am.dorrolor.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornezo.am.dorrolor.components.R;

/**
 * Holds view references that never change; instances come only from bind, because the constructor
 * is private.
 */
public final class PhNotificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat descriptionEntries;

  @NonNull
  public final TextView descriptionLabel;

  @NonNull
  public final TextView headerLabel;

  @NonNull
  public final LinearLayoutCompat linearLayoutCompat;

  @NonNull
  public final ImageView notificationDismissIcon;

  @NonNull
  public final ImageView notificationIcon;

  /**
   * Same object as rootView; it is the layout's root, so bind takes it directly instead of
   * searching the children for it.
   */
  @NonNull
  public final ConstraintLayout notificationRoot;

  private PhNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat descriptionEntries, @NonNull TextView descriptionLabel,
      @NonNull TextView headerLabel, @NonNull LinearLayoutCompat linearLayoutCompat,
      @NonNull ImageView notificationDismissIcon, @NonNull ImageView notificationIcon,
      @NonNull ConstraintLayout notificationRoot) {
    this.rootView = rootView;
    this.descriptionEntries = descriptionEntries;
    this.descriptionLabel = descriptionLabel;
    this.headerLabel = headerLabel;
    this.linearLayoutCompat = linearLayoutCompat;
    this.notificationDismissIcon = notificationDismissIcon;
    this.notificationIcon = notificationIcon;
    this.notificationRoot = notificationRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; the parent is passed only so the root's layout
    // parameters are built for it. When attachToParent is true, parent must be non-null, because
    // addView is then called on it directly.
    View root = inflater.inflate(R.layout.ph_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhNotificationBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required child view that is missing.
    int id;
    // Each lookup sets id before searching, so on a break id holds exactly the one that failed.
    // For example, if headerLabel is absent, the checks for descriptionEntries and
    // descriptionLabel pass and the message names headerLabel's resource.
    missingId: {
      id = R.id.descriptionEntries;
      LinearLayoutCompat descriptionEntries = ViewBindings.findChildViewById(rootView, id);
      if (descriptionEntries == null) {
        break missingId;
      }

      id = R.id.descriptionLabel;
      TextView descriptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLabel == null) {
        break missingId;
      }

      id = R.id.headerLabel;
      TextView headerLabel = ViewBindings.findChildViewById(rootView, id);
      if (headerLabel == null) {
        break missingId;
      }

      id = R.id.linearLayoutCompat;
      LinearLayoutCompat linearLayoutCompat = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutCompat == null) {
        break missingId;
      }

      id = R.id.notificationDismissIcon;
      ImageView notificationDismissIcon = ViewBindings.findChildViewById(rootView, id);
      if (notificationDismissIcon == null) {
        break missingId;
      }

      id = R.id.notificationIcon;
      ImageView notificationIcon = ViewBindings.findChildViewById(rootView, id);
      if (notificationIcon == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type throws ClassCastException here
      // rather than the missing-view exception.
      ConstraintLayout notificationRoot = (ConstraintLayout) rootView;

      return new PhNotificationBinding((ConstraintLayout) rootView, descriptionEntries,
          descriptionLabel, headerLabel, linearLayoutCompat, notificationDismissIcon,
          notificationIcon, notificationRoot);
    }
    // getResourceName yields the full package:type/entry name, so the message points to the exact
    // layout ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
