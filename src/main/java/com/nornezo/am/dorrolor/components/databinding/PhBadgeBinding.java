/*
 * Binds the badge layout to a reference for its counter text. The root ConstraintLayout is also
 * exposed as counterContainer. Both inflate overloads route through bind, which throws if the
 * counter view is missing.
 */
package com.nornezo.am.dorrolor.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornezo.am.dorrolor.components.R;

public final class PhBadgeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView counter;

  @NonNull
  public final ConstraintLayout counterContainer;

  private PhBadgeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView counter,
      @NonNull ConstraintLayout counterContainer) {
    this.rootView = rootView;
    this.counter = counter;
    this.counterContainer = counterContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhBadgeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so inflate returns the badge root; attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.ph_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhBadgeBinding bind(@NonNull View rootView) {
    int id;
    // Only one lookup can fail, so a thrown message always names the counter id.
    missingId: {
      id = R.id.counter;
      TextView counter = ViewBindings.findChildViewById(rootView, id);
      if (counter == null) {
        break missingId;
      }

      // The container is the root itself, not a child, so it needs no lookup; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      ConstraintLayout counterContainer = (ConstraintLayout) rootView;

      return new PhBadgeBinding((ConstraintLayout) rootView, counter, counterContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
