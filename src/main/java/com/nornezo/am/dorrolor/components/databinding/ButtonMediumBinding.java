/*
 * Binds the button_medium layout: a ConstraintLayout root, a title TextView and two
 * AppCompatImageView icons on the left and right. bind first takes the root itself as
 * buttonMediumRoot, so that field and getRoot return one and the same object. It then looks up the
 * three children by id. inflate builds the layout and hands it to bind, and a missing child id
 * ends in an exception that names it.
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

public final class ButtonMediumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView. It is set from the root cast in bind, not from an id lookup.
   */
  @NonNull
  public final ConstraintLayout buttonMediumRoot;

  @NonNull
  public final TextView buttonTitle;

  @NonNull
  public final AppCompatImageView leftIcon;

  @NonNull
  public final AppCompatImageView rightIcon;

  private ButtonMediumBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout buttonMediumRoot, @NonNull TextView buttonTitle,
      @NonNull AppCompatImageView leftIcon, @NonNull AppCompatImageView rightIcon) {
    this.rootView = rootView;
    this.buttonMediumRoot = buttonMediumRoot;
    this.buttonTitle = buttonTitle;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonMediumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonMediumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.button_medium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonMediumBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Needs no lookup, so it can never trigger the missing-id path. If the root is not a
      // ConstraintLayout, this cast throws ClassCastException before any child is searched.
      ConstraintLayout buttonMediumRoot = (ConstraintLayout) rootView;

      id = R.id.button_title;
      TextView buttonTitle = ViewBindings.findChildViewById(rootView, id);
      if (buttonTitle == null) {
        break missingId;
      }

      id = R.id.left_icon;
      AppCompatImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      // Both icons are required, so a layout without the right icon fails even when the left one
      // is present.
      id = R.id.right_icon;
      AppCompatImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      return new ButtonMediumBinding((ConstraintLayout) rootView, buttonMediumRoot, buttonTitle,
          leftIcon, rightIcon);
    }
    // id holds whichever of button_title, left_icon or right_icon was being looked up when the
    // break happened.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
