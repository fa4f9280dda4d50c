/*
 * Wraps the loading_list_layout layout: a LinearLayout root holding a child LinearLayout with the
 * id loading_bricks. inflate builds the tree and calls bind. bind finds that one child or throws
 * with its resource name.
 */
package com.nornezo.am.dorrolor.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornezo.am.dorrolor.components.R;

public final class LoadingListLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout loadingBricks;

  private LoadingListLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout loadingBricks) {
    this.rootView = rootView;
    this.loadingBricks = loadingBricks;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; if attachToParent is true, parent must be non-null because
    // addView is called on it.
    View root = inflater.inflate(R.layout.loading_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingListLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.loading_bricks;
      // findChildViewById searches under rootView for the id, and a null result means the layout
      // lacks the view.
      LinearLayout loadingBricks = ViewBindings.findChildViewById(rootView, id);
      if (loadingBricks == null) {
        break missingId;
      }

      // rootView and loadingBricks are different objects: the root and a child found by id inside
      // it.
      return new LoadingListLayoutBinding((LinearLayout) rootView, loadingBricks);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
