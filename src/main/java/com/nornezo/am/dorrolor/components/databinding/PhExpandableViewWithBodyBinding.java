/*
 * Binds the expandable section layout, whose root is a LinearLayout, to typed fields for its arrow
 * image, its label and body text views, its label container and two separator dividers. Inflation
 * goes through inflate, which delegates to bind; bind looks up each child by id in a fixed order
 * and throws on the first one that is missing. The two dividers are included sub-layouts, so they
 * are exposed as PhSeparatorBinding objects rather than raw views.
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

public final class PhExpandableViewWithBodyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView arrow;

  @NonNull
  public final PhSeparatorBinding bodyDivider;

  @NonNull
  public final TextView bodyHeader;

  @NonNull
  public final TextView bodyText;

  /**
   * Same object as rootView: bind fills it from the root itself, not by an id lookup, so getRoot
   * and this field return the same view.
   */
  @NonNull
  public final LinearLayout expandableSectionRoot;

  @NonNull
  public final ConstraintLayout labelContainer;

  @NonNull
  public final PhSeparatorBinding labelDivider;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView subHeadingText;

  private PhExpandableViewWithBodyBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView arrow, @NonNull PhSeparatorBinding bodyDivider,
      @NonNull TextView bodyHeader, @NonNull TextView bodyText,
      @NonNull LinearLayout expandableSectionRoot, @NonNull ConstraintLayout labelContainer,
      @NonNull PhSeparatorBinding labelDivider, @NonNull TextView labelText,
      @NonNull TextView subHeadingText) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.bodyDivider = bodyDivider;
    this.bodyHeader = bodyHeader;
    this.bodyText = bodyText;
    this.expandableSectionRoot = expandableSectionRoot;
    this.labelContainer = labelContainer;
    this.labelDivider = labelDivider;
    this.labelText = labelText;
    this.subHeadingText = subHeadingText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhExpandableViewWithBodyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhExpandableViewWithBodyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent only supplies layout parameters; attachToParent true with a
    // null parent makes addView throw.
    View root = inflater.inflate(R.layout.ph_expandable_view_with_body, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhExpandableViewWithBodyBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order arrow, body_divider, body_header, body_text, label_container,
    // label_divider, label_text, sub_heading_text. Because id is set before each search, the error
    // names the first view that is absent.
    missingId: {
      id = R.id.arrow;
      AppCompatImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.body_divider;
      View bodyDivider = ViewBindings.findChildViewById(rootView, id);
      if (bodyDivider == null) {
        break missingId;
      }
      // The divider is found as a plain View and wrapped in its own binding, which lets callers
      // reach the separator's views through bodyDivider.
      PhSeparatorBinding bodyDividerBinding = PhSeparatorBinding.bind(bodyDivider);

      id = R.id.body_header;
      TextView bodyHeader = ViewBindings.findChildViewById(rootView, id);
      if (bodyHeader == null) {
        break missingId;
      }

      id = R.id.body_text;
      TextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      // No lookup is needed here because the root itself fills the expandable-section role. A root
      // that is not a LinearLayout fails this cast with ClassCastException before the remaining
      // checks run.
      LinearLayout expandableSectionRoot = (LinearLayout) rootView;

      id = R.id.label_container;
      ConstraintLayout labelContainer = ViewBindings.findChildViewById(rootView, id);
      if (labelContainer == null) {
        break missingId;
      }

      id = R.id.label_divider;
      View labelDivider = ViewBindings.findChildViewById(rootView, id);
      if (labelDivider == null) {
        break missingId;
      }
      // Same wrapping as body_divider, producing a second, independent PhSeparatorBinding for the
      // label row.
      PhSeparatorBinding labelDividerBinding = PhSeparatorBinding.bind(labelDivider);

      id = R.id.label_text;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.sub_heading_text;
      TextView subHeadingText = ViewBindings.findChildViewById(rootView, id);
      if (subHeadingText == null) {
        break missingId;
      }

      return new PhExpandableViewWithBodyBinding((LinearLayout) rootView, arrow, bodyDividerBinding,
          bodyHeader, bodyText, expandableSectionRoot, labelContainer, labelDividerBinding,
          labelText, subHeadingText);
    }
    // Only reached by break; getResourceName turns the numeric id into "package:id/name" text for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
