/*
 * Wraps the status-label layout. inflate loads it and hands the root to bind, which looks up the
 * label TextView and returns an object holding typed references to the root, that label and the
 * container, so callers need no repeated view lookups.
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

public final class PhStatusLabelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView label;

  @NonNull
  public final ConstraintLayout textViewContainer;

  private PhStatusLabelBinding(@NonNull ConstraintLayout rootView, @NonNull TextView label,
      @NonNull ConstraintLayout textViewContainer) {
    this.rootView = rootView;
    this.label = label;
    this.textViewContainer = textViewContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhStatusLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhStatusLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the inflater build layout params for parent, and
    // addView then does the attaching separately, so a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.ph_status_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhStatusLabelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The container is the root itself, so both fields point at one ConstraintLayout; a root of
      // any other type fails this cast.
      ConstraintLayout textViewContainer = (ConstraintLayout) rootView;

      return new PhStatusLabelBinding((ConstraintLayout) rootView, label, textViewContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
