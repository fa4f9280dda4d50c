/*
 * Gives typed access to the item_shimmer_effect layout: a ConstraintLayout root and one ImageView,
 * profileImage. inflate builds the tree and passes it to bind. bind finds profileImage by id or
 * throws with that id's resource name.
 */
package com.nornezo.am.dorrolor.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornezo.am.dorrolor.components.R;

public final class ItemShimmerEffectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView profileImage;

  private ItemShimmerEffectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView profileImage) {
    this.rootView = rootView;
    this.profileImage = profileImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShimmerEffectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShimmerEffectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; a true attachToParent requires a non-null parent for the addView
    // call.
    View root = inflater.inflate(R.layout.item_shimmer_effect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShimmerEffectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only lookup, so a miss always reports profileImage's resource name.
      id = R.id.profileImage;
      ImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout. A view from another layout with a different root
      // type throws ClassCastException here.
      return new ItemShimmerEffectBinding((ConstraintLayout) rootView, profileImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
