/*
 * Holds typed references to the views of the currency input layout. `inflate` builds
 * `R.layout.currency_input`, attaches it to a parent if asked, and passes the root to `bind`.
 * `bind` looks up each required child by id, wraps the `bottom_divider` view in its own
 * `PhSeparatorBinding`, and reuses the root as `container`. Any missing view aborts with an
 * exception that names its resource. `rootView` and `container` therefore refer to the same
 * object.
 */
package com.nornezo.am.dorrolor.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.nornezo.am.dorrolor.components.R;

public final class CurrencyInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PhSeparatorBinding bottomDivider;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final LinearLayout currenciesContainer;

  @NonNull
  public final TextView currency;

  @NonNull
  public final HorizontalScrollView currencyPillsScrollview;

  @NonNull
  public final EditText currencyValueInput;

  @NonNull
  public final TextView fromToLabel;

  @NonNull
  public final ShimmerFrameLayout loader;

  private CurrencyInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull PhSeparatorBinding bottomDivider, @NonNull ConstraintLayout container,
      @NonNull LinearLayout currenciesContainer, @NonNull TextView currency,
      @NonNull HorizontalScrollView currencyPillsScrollview, @NonNull EditText currencyValueInput,
      @NonNull TextView fromToLabel, @NonNull ShimmerFrameLayout loader) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.container = container;
    this.currenciesContainer = currenciesContainer;
    this.currency = currency;
    this.currencyPillsScrollview = currencyPillsScrollview;
    this.currencyValueInput = currencyValueInput;
    this.fromToLabel = fromToLabel;
    this.loader = loader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CurrencyInputBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params, and the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CurrencyInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done below so that `bind` receives this
    // layout's root.
    View root = inflater.inflate(R.layout.currency_input, parent, false);
    if (attachToParent) {
      // If `attachToParent` is true, `parent` must not be null, because calling `addView` on null
      // throws a `NullPointerException`.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CurrencyInputBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with `id` still holding the failing id, so the message below
    // names that view and skips the later lookups.
    missingId: {
      id = R.id.bottom_divider;
      // The divider is found as a plain `View` and then wrapped, so callers can reach its inner
      // views through `bottomDivider`.
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }
      PhSeparatorBinding bindingBottomDivider = PhSeparatorBinding.bind(bottomDivider);

      // The root view itself is the container
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.currencies_container;
      LinearLayout currenciesContainer = ViewBindings.findChildViewById(rootView, id);
      if (currenciesContainer == null) {
        break missingId;
      }

      id = R.id.currency;
      TextView currency = ViewBindings.findChildViewById(rootView, id);
      if (currency == null) {
        break missingId;
      }

      id = R.id.currency_pills_scrollview;
      HorizontalScrollView currencyPillsScrollview = ViewBindings.findChildViewById(rootView, id);
      if (currencyPillsScrollview == null) {
        break missingId;
      }

      id = R.id.currency_value_input;
      EditText currencyValueInput = ViewBindings.findChildViewById(rootView, id);
      if (currencyValueInput == null) {
        break missingId;
      }

      id = R.id.from_to_label;
      TextView fromToLabel = ViewBindings.findChildViewById(rootView, id);
      if (fromToLabel == null) {
        break missingId;
      }

      id = R.id.loader;
      ShimmerFrameLayout loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      // Because `container` is the same object as `rootView`, changes through either field affect
      // the root layout.
      return new CurrencyInputBinding((ConstraintLayout) rootView, bindingBottomDivider,
          container, currenciesContainer, currency, currencyPillsScrollview, currencyValueInput,
          fromToLabel, loader);
    }
    // The resource name is looked up only on failure, so the error is readable without slowing
    // down successful binds.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
