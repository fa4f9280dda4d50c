/*
 * Binds the full-screen alert layout, a ConstraintLayout root with an alert icon, title and
 * subtitle text views and a ButtonRegular retry button. inflate creates the view detached,
 * optionally adds it to the parent, then calls bind. bind finds each child by id and constructs
 * the binding only when all four are present.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornezo.am.dorrolor.components.R;
import com.nornezo.am.dorrolor.components.phoenix.buttons.buttonRegular.ButtonRegular;

public final class PhFullScreenAlertBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView alertIcon;

  @NonNull
  public final ButtonRegular btnTryAgain;

  @NonNull
  public final TextView txtAlertSubtitle;

  @NonNull
  public final TextView txtAlertTitle;

  private PhFullScreenAlertBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView alertIcon, @NonNull ButtonRegular btnTryAgain,
      @NonNull TextView txtAlertSubtitle, @NonNull TextView txtAlertTitle) {
    this.rootView = rootView;
    this.alertIcon = alertIcon;
    this.btnTryAgain = btnTryAgain;
    this.txtAlertSubtitle = txtAlertSubtitle;
    this.txtAlertTitle = txtAlertTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhFullScreenAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhFullScreenAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent only supplies layout parameters; attachToParent true with a
    // null parent makes addView throw.
    View root = inflater.inflate(R.layout.ph_full_screen_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhFullScreenAlertBinding bind(@NonNull View rootView) {
    int id;
    // Checked in the order alert_icon, btn_try_again, txt_alert_subtitle, txt_alert_title. id
    // keeps the one just searched, so the exception names the first missing view.
    missingId: {
      id = R.id.alert_icon;
      AppCompatImageView alertIcon = ViewBindings.findChildViewById(rootView, id);
      if (alertIcon == null) {
        break missingId;
      }

      id = R.id.btn_try_again;
      // The view with this id must be a ButtonRegular; assigning the generic lookup result to that
      // type throws ClassCastException for any other view class.
      ButtonRegular btnTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnTryAgain == null) {
        break missingId;
      }

      id = R.id.txt_alert_subtitle;
      TextView txtAlertSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (txtAlertSubtitle == null) {
        break missingId;
      }

      id = R.id.txt_alert_title;
      TextView txtAlertTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtAlertTitle == null) {
        break missingId;
      }

      return new PhFullScreenAlertBinding((ConstraintLayout) rootView, alertIcon, btnTryAgain,
          txtAlertSubtitle, txtAlertTitle);
    }
    // Only reached by break; a layout lacking the retry button, for example, produces "Missing
    // required view with ID: <package>:id/btn_try_again".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
