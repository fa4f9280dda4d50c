/*
 * Holds typed references to the eight views of the transaction row layout. inflate loads the
 * layout, optionally attaches it, and passes the root to bind. bind looks up each child by id in a
 * fixed order and either returns a binding holding all of them or throws naming the first id it
 * could not find. Callers reach views through the public final fields and the root through
 * getRoot.
 */
package com.nornezo.am.dorrolor.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornezo.am.dorrolor.components.R;
import com.nornezo.am.dorrolor.components.phoenix.DoubleFlagView;
import com.nornezo.am.dorrolor.components.phoenix.status.StatusLabel;

/**
 * Every field is set once in the private constructor, and the constructor runs only from bind
 * after all lookups succeed, so no view field is null on an instance.
 */
public final class PhTransactionRowItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final DoubleFlagView doubleFlagView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView rowKey;

  @NonNull
  public final TextView rowValue;

  @NonNull
  public final StatusLabel statusLabel;

  @NonNull
  public final TextView title;

  @NonNull
  public final Barrier verticalBarrier;

  private PhTransactionRowItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView amount,
      @NonNull DoubleFlagView doubleFlagView, @NonNull ImageView image, @NonNull TextView rowKey,
      @NonNull TextView rowValue, @NonNull StatusLabel statusLabel, @NonNull TextView title,
      @NonNull Barrier verticalBarrier) {
    this.rootView = rootView;
    this.amount = amount;
    this.doubleFlagView = doubleFlagView;
    this.image = image;
    this.rowKey = rowKey;
    this.rowValue = rowValue;
    this.statusLabel = statusLabel;
    this.title = title;
    this.verticalBarrier = verticalBarrier;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhTransactionRowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhTransactionRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching applies parent's layout params, and the explicit
    // addView follows, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.ph_transaction_row_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhTransactionRowItemBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so after a break it names the missing view; for
    // example, if amount and doubleFlagView resolve but image does not, the exception names the
    // image id.
    int id;
    // Each null lookup breaks out of this labelled block and skips the constructor; the order of
    // checks decides which id is reported when several are absent.
    missingId: {
      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.doubleFlagView;
      DoubleFlagView doubleFlagView = ViewBindings.findChildViewById(rootView, id);
      if (doubleFlagView == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.row_key;
      TextView rowKey = ViewBindings.findChildViewById(rootView, id);
      if (rowKey == null) {
        break missingId;
      }

      id = R.id.row_value;
      TextView rowValue = ViewBindings.findChildViewById(rootView, id);
      if (rowValue == null) {
        break missingId;
      }

      id = R.id.statusLabel;
      StatusLabel statusLabel = ViewBindings.findChildViewById(rootView, id);
      if (statusLabel == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.vertical_barrier;
      Barrier verticalBarrier = ViewBindings.findChildViewById(rootView, id);
      if (verticalBarrier == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout; any other root type makes this cast throw
      // ClassCastException even after every child was found.
      return new PhTransactionRowItemBinding((ConstraintLayout) rootView, amount, doubleFlagView,
          image, rowKey, rowValue, statusLabel, title, verticalBarrier);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
