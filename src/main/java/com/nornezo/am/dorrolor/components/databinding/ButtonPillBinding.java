/*
 * Binds the button_pill layout. It exposes the ConstraintLayout root twice, as the private
 * rootView and the public container, plus a label, a subheading, the LinearLayout holding the
 * text, and an icon. Control flows from inflate to bind to the private constructor. bind checks
 * four child ids in order and throws on the first one not found.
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

public final class ButtonPillBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Assigned from the root itself in bind, so it is the same view that getRoot returns, and a
   * change made through one shows through the other.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView label;

  @NonNull
  public final LinearLayout labelContainer;

  @NonNull
  public final AppCompatImageView pillIcon;

  @NonNull
  public final TextView subheading;

  private ButtonPillBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull TextView label,
      @NonNull LinearLayout labelContainer, @NonNull AppCompatImageView pillIcon,
      @NonNull TextView subheading) {
    this.rootView = rootView;
    this.container = container;
    this.label = label;
    this.labelContainer = labelContainer;
    this.pillIcon = pillIcon;
    this.subheading = subheading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonPillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonPillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true calls parent.addView, so it needs a non-null parent. The binding is
    // built after the add.
    View root = inflater.inflate(R.layout.button_pill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonPillBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken from the root without a lookup, so container can never be the id reported by the
      // exception below.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.label_container;
      LinearLayout labelContainer = ViewBindings.findChildViewById(rootView, id);
      if (labelContainer == null) {
        break missingId;
      }

      id = R.id.pill_icon;
      AppCompatImageView pillIcon = ViewBindings.findChildViewById(rootView, id);
      if (pillIcon == null) {
        break missingId;
      }

      id = R.id.subheading;
      TextView subheading = ViewBindings.findChildViewById(rootView, id);
      if (subheading == null) {
        break missingId;
      }

      return new ButtonPillBinding((ConstraintLayout) rootView, container, label, labelContainer,
          pillIcon, subheading);
    }
    // For a layout that has label, label_container and pill_icon but no subheading, id equals
    // R.id.subheading here and the message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
