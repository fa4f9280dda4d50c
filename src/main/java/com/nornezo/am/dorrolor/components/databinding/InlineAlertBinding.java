/*
 * Holds typed references to the inline_alert layout: title and subtitle texts, an icon, a title
 * row and a ButtonSmall retry button. The inflate overloads inflate the layout and pass its root
 * to bind. bind checks each child id in turn and throws with the resource name of the first one
 * missing. The root ConstraintLayout is exposed twice, through getRoot and as the inlineAlert
 * field.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornezo.am.dorrolor.components.R;
import com.nornezo.am.dorrolor.components.phoenix.buttons.buttonSmall.ButtonSmall;

public final class InlineAlertBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView alertSubtitle;

  @NonNull
  public final TextView alertTitle;

  @NonNull
  public final ConstraintLayout inlineAlert;

  @NonNull
  public final AppCompatImageView inlineAlertIcon;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final ButtonSmall tryAgainButton;

  private InlineAlertBinding(@NonNull ConstraintLayout rootView, @NonNull TextView alertSubtitle,
      @NonNull TextView alertTitle, @NonNull ConstraintLayout inlineAlert,
      @NonNull AppCompatImageView inlineAlertIcon, @NonNull LinearLayout titleLayout,
      @NonNull ButtonSmall tryAgainButton) {
    this.rootView = rootView;
    this.alertSubtitle = alertSubtitle;
    this.alertTitle = alertTitle;
    this.inlineAlert = inlineAlert;
    this.inlineAlertIcon = inlineAlertIcon;
    this.titleLayout = titleLayout;
    this.tryAgainButton = tryAgainButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InlineAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InlineAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, then added to parent only when asked. A true attachToParent therefore
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.inline_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InlineAlertBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup jumps past the return to the throw below, with id still set to the id that
    // was not found.
    missingId: {
      id = R.id.alert_subtitle;
      TextView alertSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (alertSubtitle == null) {
        break missingId;
      }

      id = R.id.alert_title;
      TextView alertTitle = ViewBindings.findChildViewById(rootView, id);
      if (alertTitle == null) {
        break missingId;
      }

      // inlineAlert is the root itself, not a child lookup, so it can never be missing and id is
      // not updated for it.
      ConstraintLayout inlineAlert = (ConstraintLayout) rootView;

      id = R.id.inline_alert_icon;
      AppCompatImageView inlineAlertIcon = ViewBindings.findChildViewById(rootView, id);
      if (inlineAlertIcon == null) {
        break missingId;
      }

      id = R.id.title_layout;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.try_again_button;
      ButtonSmall tryAgainButton = ViewBindings.findChildViewById(rootView, id);
      if (tryAgainButton == null) {
        break missingId;
      }

      // The root argument and inlineAlert are the same ConstraintLayout instance, cast twice.
      return new InlineAlertBinding((ConstraintLayout) rootView, alertSubtitle, alertTitle,
          inlineAlert, inlineAlertIcon, titleLayout, tryAgainButton);
    }
    // Example: if only try_again_button is absent, the first four lookups pass, id was last set to
    // R.id.try_again_button, and the message ends with that entry's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
