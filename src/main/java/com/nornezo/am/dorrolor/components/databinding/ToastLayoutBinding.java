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

/**
 * Holds the views of toast_layout: icon, message, the hidden copy of the message that measures its full line count, and the action.
 */
public final class ToastLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView toastIcon;

  @NonNull
  public final TextView toastMessage;

  @NonNull
  public final TextView shadowMessage;

  @NonNull
  public final TextView toastAction;

  private ToastLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView toastIcon, @NonNull TextView toastMessage, @NonNull TextView shadowMessage, @NonNull TextView toastAction) {
    this.rootView = rootView;
    this.toastIcon = toastIcon;
    this.toastMessage = toastMessage;
    this.shadowMessage = shadowMessage;
    this.toastAction = toastAction;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.toast_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toast_icon;
      AppCompatImageView toastIcon = ViewBindings.findChildViewById(rootView, id);
      if (toastIcon == null) {
        break missingId;
      }

      id = R.id.toast_message;
      TextView toastMessage = ViewBindings.findChildViewById(rootView, id);
      if (toastMessage == null) {
        break missingId;
      }

      id = R.id.shadow_message;
      TextView shadowMessage = ViewBindings.findChildViewById(rootView, id);
      if (shadowMessage == null) {
        break missingId;
      }

      id = R.id.toast_action;
      TextView toastAction = ViewBindings.findChildViewById(rootView, id);
      if (toastAction == null) {
        break missingId;
      }

      return new ToastLayoutBinding((ConstraintLayout) rootView, toastIcon, toastMessage, shadowMessage, toastAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
