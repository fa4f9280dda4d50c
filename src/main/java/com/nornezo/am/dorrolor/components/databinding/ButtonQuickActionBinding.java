/*
 * Holds typed references to every child view of the quick-action button layout, so callers can
 * reach them without repeated lookups. Both `inflate` overloads build
 * `R.layout.button_quick_action`, attach it to a parent if asked, and hand the root to `bind`.
 * `bind` finds each required child by id and stops at the first one that is missing. The fields
 * are final and set once by the private constructor, so an instance always points at the views it
 * was bound to.
 */
package com.nornezo.am.dorrolor.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.nornezo.am.dorrolor.components.R;

public final class ButtonQuickActionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView actionButtonText;

  @NonNull
  public final AppCompatImageView actionIcon;

  @NonNull
  public final View buttonBackground;

  @NonNull
  public final ConstraintLayout buttonLoading;

  @NonNull
  public final ShimmerFrameLayout buttonShimmer;

  @NonNull
  public final View circle;

  @NonNull
  public final ProgressBar progressBar;

  private ButtonQuickActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView actionButtonText, @NonNull AppCompatImageView actionIcon,
      @NonNull View buttonBackground, @NonNull ConstraintLayout buttonLoading,
      @NonNull ShimmerFrameLayout buttonShimmer, @NonNull View circle,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.actionButtonText = actionButtonText;
    this.actionIcon = actionIcon;
    this.buttonBackground = buttonBackground;
    this.buttonLoading = buttonLoading;
    this.buttonShimmer = buttonShimmer;
    this.circle = circle;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonQuickActionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container, and the caller must add it
    // to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonQuickActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout params apply to the root. Attaching happens
    // separately below, so that `bind` receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.button_quick_action, parent, false);
    if (attachToParent) {
      // If `attachToParent` is true, `parent` must not be null, because calling `addView` on null
      // throws a `NullPointerException`.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonQuickActionBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with `id` still holding the id that
    // failed. The error below therefore names exactly that view; for example, a missing
    // `action_icon` reports `action_icon` and skips the remaining lookups.
    missingId: {
      id = R.id.action_button_text;
      TextView actionButtonText = ViewBindings.findChildViewById(rootView, id);
      if (actionButtonText == null) {
        break missingId;
      }

      id = R.id.action_icon;
      AppCompatImageView actionIcon = ViewBindings.findChildViewById(rootView, id);
      if (actionIcon == null) {
        break missingId;
      }

      id = R.id.button_background;
      View buttonBackground = ViewBindings.findChildViewById(rootView, id);
      if (buttonBackground == null) {
        break missingId;
      }

      id = R.id.buttonLoading;
      ConstraintLayout buttonLoading = ViewBindings.findChildViewById(rootView, id);
      if (buttonLoading == null) {
        break missingId;
      }

      id = R.id.button_shimmer;
      ShimmerFrameLayout buttonShimmer = ViewBindings.findChildViewById(rootView, id);
      if (buttonShimmer == null) {
        break missingId;
      }

      id = R.id.circle;
      View circle = ViewBindings.findChildViewById(rootView, id);
      if (circle == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root is cast to `ConstraintLayout`, so binding a view whose root is another type
      // throws a `ClassCastException` after all the lookups succeed.
      return new ButtonQuickActionBinding((ConstraintLayout) rootView, actionButtonText, actionIcon,
          buttonBackground, buttonLoading, buttonShimmer, circle, progressBar);
    }
    // The numeric id is turned into its resource name only on failure, so the message is readable
    // without costing anything on the normal path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
