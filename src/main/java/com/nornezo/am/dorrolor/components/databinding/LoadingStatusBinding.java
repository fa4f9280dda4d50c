/*
 * Holds typed references to the loading_status layout, whose root is a MotionLayout. It covers a
 * ProgressBar spinner, three ImageViews and a TextView label. inflate builds the tree and hands it
 * to bind. bind looks up the five children in a fixed order, stops at the first one absent and
 * throws with its resource name. The root is reachable both through getRoot and as
 * loadingStatusScreenRoot, and both refer to the same MotionLayout.
 */
package com.nornezo.am.dorrolor.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornezo.am.dorrolor.components.R;

public final class LoadingStatusBinding implements ViewBinding {
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final ProgressBar loadingStatusLoadingSpinner;

  @NonNull
  public final ImageView loadingStatusScreenIcon;

  @NonNull
  public final ImageView loadingStatusScreenIconPermanentBackground;

  @NonNull
  public final ImageView loadingStatusScreenJpmcpbLogo;

  @NonNull
  public final TextView loadingStatusScreenLabel;

  /**
   * The same object as rootView, set from the root rather than found by id.
   */
  @NonNull
  public final MotionLayout loadingStatusScreenRoot;

  private LoadingStatusBinding(@NonNull MotionLayout rootView,
      @NonNull ProgressBar loadingStatusLoadingSpinner,
      @NonNull ImageView loadingStatusScreenIcon,
      @NonNull ImageView loadingStatusScreenIconPermanentBackground,
      @NonNull ImageView loadingStatusScreenJpmcpbLogo, @NonNull TextView loadingStatusScreenLabel,
      @NonNull MotionLayout loadingStatusScreenRoot) {
    this.rootView = rootView;
    this.loadingStatusLoadingSpinner = loadingStatusLoadingSpinner;
    this.loadingStatusScreenIcon = loadingStatusScreenIcon;
    this.loadingStatusScreenIconPermanentBackground = loadingStatusScreenIconPermanentBackground;
    this.loadingStatusScreenJpmcpbLogo = loadingStatusScreenJpmcpbLogo;
    this.loadingStatusScreenLabel = loadingStatusScreenLabel;
    this.loadingStatusScreenRoot = loadingStatusScreenRoot;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; when attachToParent is true, parent must not be null because addView is
    // called on it.
    View root = inflater.inflate(R.layout.loading_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingStatusBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block, leaving id at the value that failed.
    missingId: {
      id = R.id.loading_status_loading_spinner;
      ProgressBar loadingStatusLoadingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (loadingStatusLoadingSpinner == null) {
        break missingId;
      }

      id = R.id.loading_status_screen_icon;
      ImageView loadingStatusScreenIcon = ViewBindings.findChildViewById(rootView, id);
      if (loadingStatusScreenIcon == null) {
        break missingId;
      }

      id = R.id.loading_status_screen_icon_permanent_background;
      ImageView loadingStatusScreenIconPermanentBackground = ViewBindings.findChildViewById(rootView, id);
      if (loadingStatusScreenIconPermanentBackground == null) {
        break missingId;
      }

      id = R.id.loading_status_screen_jpmcpb_logo;
      ImageView loadingStatusScreenJpmcpbLogo = ViewBindings.findChildViewById(rootView, id);
      if (loadingStatusScreenJpmcpbLogo == null) {
        break missingId;
      }

      id = R.id.loading_status_screen_label;
      TextView loadingStatusScreenLabel = ViewBindings.findChildViewById(rootView, id);
      if (loadingStatusScreenLabel == null) {
        break missingId;
      }

      // The root itself rather than a child lookup, so it needs no null check and leaves id
      // unchanged.
      MotionLayout loadingStatusScreenRoot = (MotionLayout) rootView;

      // Casting the root to MotionLayout means a view with another root type fails with
      // ClassCastException after all children were found.
      return new LoadingStatusBinding((MotionLayout) rootView, loadingStatusLoadingSpinner,
          loadingStatusScreenIcon, loadingStatusScreenIconPermanentBackground,
          loadingStatusScreenJpmcpbLogo, loadingStatusScreenLabel, loadingStatusScreenRoot);
    }
    // Example: if the spinner and screen icon exist but the permanent background image is missing,
    // the block breaks with id at R.id.loading_status_screen_icon_permanent_background, and the
    // message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
