/*
 * Binds the actions list item layout, whose root is a ConstraintLayout, to typed references for
 * its task icon, texts, status label, inline notification, separator and padding guidelines. Both
 * inflate overloads inflate the layout unattached and then call bind. bind resolves each child
 * once, wraps the included separator in its own PhSeparatorBinding, and throws if a required child
 * is missing. The root view is exposed twice, through getRoot and as actionDetails.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornezo.am.dorrolor.components.R;
import com.nornezo.am.dorrolor.components.phoenix.notification.Notification;
import com.nornezo.am.dorrolor.components.phoenix.status.StatusLabel;

public final class PhActionsListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout actionDetails;

  @NonNull
  public final ConstraintLayout actionInfo;

  @NonNull
  public final PhSeparatorBinding childDivider;

  @NonNull
  public final Notification inlineNotification;

  @NonNull
  public final StatusLabel statusLabel;

  @NonNull
  public final AppCompatImageView taskIcon;

  @NonNull
  public final TextView taskInfo;

  @NonNull
  public final TextView taskTitle;

  @NonNull
  public final TextView taskType;

  @NonNull
  public final Guideline verticalEndPadding;

  @NonNull
  public final Guideline verticalStartPadding;

  private PhActionsListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout actionDetails, @NonNull ConstraintLayout actionInfo,
      @NonNull PhSeparatorBinding childDivider, @NonNull Notification inlineNotification,
      @NonNull StatusLabel statusLabel, @NonNull AppCompatImageView taskIcon,
      @NonNull TextView taskInfo, @NonNull TextView taskTitle, @NonNull TextView taskType,
      @NonNull Guideline verticalEndPadding, @NonNull Guideline verticalStartPadding) {
    this.rootView = rootView;
    this.actionDetails = actionDetails;
    this.actionInfo = actionInfo;
    this.childDivider = childDivider;
    this.inlineNotification = inlineNotification;
    this.statusLabel = statusLabel;
    this.taskIcon = taskIcon;
    this.taskInfo = taskInfo;
    this.taskTitle = taskTitle;
    this.taskType = taskType;
    this.verticalEndPadding = verticalEndPadding;
    this.verticalStartPadding = verticalStartPadding;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhActionsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhActionsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root itself, while a non-null parent still
    // provides layout params.
    View root = inflater.inflate(R.layout.ph_actions_list_item, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, since a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhActionsListItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // A break jumps past the return to the throw, with id holding the failed lookup. For example,
    // if task_title is absent, each earlier lookup succeeds, id ends as R.id.task_title, and the
    // message names that id.
    missingId: {
      // actionDetails is the root itself, so it is taken by cast instead of looked up and can
      // never be reported missing. The cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      ConstraintLayout actionDetails = (ConstraintLayout) rootView;

      id = R.id.action_info;
      ConstraintLayout actionInfo = ViewBindings.findChildViewById(rootView, id);
      if (actionInfo == null) {
        break missingId;
      }

      id = R.id.child_divider;
      View childDivider = ViewBindings.findChildViewById(rootView, id);
      if (childDivider == null) {
        break missingId;
      }
      // The included separator goes through its own binding class, and this binding keeps that
      // object rather than the raw view.
      PhSeparatorBinding binding_childDivider = PhSeparatorBinding.bind(childDivider);

      id = R.id.inline_notification;
      Notification inlineNotification = ViewBindings.findChildViewById(rootView, id);
      if (inlineNotification == null) {
        break missingId;
      }

      id = R.id.status_label;
      StatusLabel statusLabel = ViewBindings.findChildViewById(rootView, id);
      if (statusLabel == null) {
        break missingId;
      }

      id = R.id.task_icon;
      AppCompatImageView taskIcon = ViewBindings.findChildViewById(rootView, id);
      if (taskIcon == null) {
        break missingId;
      }

      id = R.id.task_info;
      TextView taskInfo = ViewBindings.findChildViewById(rootView, id);
      if (taskInfo == null) {
        break missingId;
      }

      id = R.id.task_title;
      TextView taskTitle = ViewBindings.findChildViewById(rootView, id);
      if (taskTitle == null) {
        break missingId;
      }

      id = R.id.task_type;
      TextView taskType = ViewBindings.findChildViewById(rootView, id);
      if (taskType == null) {
        break missingId;
      }

      id = R.id.vertical_end_padding;
      Guideline verticalEndPadding = ViewBindings.findChildViewById(rootView, id);
      if (verticalEndPadding == null) {
        break missingId;
      }

      id = R.id.vertical_start_padding;
      Guideline verticalStartPadding = ViewBindings.findChildViewById(rootView, id);
      if (verticalStartPadding == null) {
        break missingId;
      }

      // The same root object is passed twice, as the private root and as the public actionDetails.
      return new PhActionsListItemBinding((ConstraintLayout) rootView, actionDetails, actionInfo,
          binding_childDivider, inlineNotification, statusLabel, taskIcon, taskInfo, taskTitle,
          taskType, verticalEndPadding, verticalStartPadding);
    }
    // getResourceName returns the id's full package:type/entry name, so the message identifies
    // exactly which child was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
