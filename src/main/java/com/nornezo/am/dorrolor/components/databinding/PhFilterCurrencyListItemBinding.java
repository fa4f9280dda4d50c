/*
 * Wraps a list item layout whose root is itself a RadioButton, so the binding has no child fields
 * and getRoot is the only handle on the view. inflate creates the view and hands it to bind, which
 * only checks and casts the root.
 */
package com.nornezo.am.dorrolor.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornezo.am.dorrolor.components.R;

public final class PhFilterCurrencyListItemBinding implements ViewBinding {
  @NonNull
  private final RadioButton rootView;

  private PhFilterCurrencyListItemBinding(@NonNull RadioButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RadioButton getRoot() {
    return rootView;
  }

  @NonNull
  public static PhFilterCurrencyListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhFilterCurrencyListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; with attachToParent true, parent must be non-null for addView to succeed.
    View root = inflater.inflate(R.layout.ph_filter_currency_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhFilterCurrencyListItemBinding bind(@NonNull View rootView) {
    // The explicit check gives a NullPointerException naming rootView. A non-null view that is not
    // a RadioButton instead fails the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PhFilterCurrencyListItemBinding((RadioButton) rootView);
  }
}
