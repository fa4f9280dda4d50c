/*
 * Wraps the loading_shimmer_effect layout, whose root is a LinearLayout and which exposes no child
 * views. inflate builds the tree and passes it to bind, which only checks for null and casts.
 */
package com.nornezo.am.dorrolor.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornezo.am.dorrolor.components.R;

public final class LoadingShimmerEffectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LoadingShimmerEffectBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingShimmerEffectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingShimmerEffectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.loading_shimmer_effect, parent, false);
    // attachToParent true needs a non-null parent, since the view is always inflated unattached
    // and added here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingShimmerEffectBinding bind(@NonNull View rootView) {
    // There are no child ids to look up, so the only check is on the root. The exception message
    // is just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than LinearLayout fails this cast with ClassCastException.
    return new LoadingShimmerEffectBinding((LinearLayout) rootView);
  }
}
