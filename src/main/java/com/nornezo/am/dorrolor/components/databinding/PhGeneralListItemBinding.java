/*
 * Binds the general list item layout: a ConstraintLayout root holding left, indicator and
 * right-arrow images, a details container, and title, subtitle and status texts. inflate creates
 * the view detached, adds it to the parent only when asked, and passes it to bind. bind resolves
 * each child by id in a fixed order, and the first absent one aborts with a NullPointerException
 * naming it. The root is exposed twice, through getRoot and as rootContainer.
 */
package com.nornezo.am.dorrolor.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornezo.am.dorrolor.components.R;

public final class PhGeneralListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgIndicator;

  @NonNull
  public final AppCompatImageView imgLeft;

  @NonNull
  public final AppCompatImageView imgRightArrow;

  @NonNull
  public final ConstraintLayout listDetailsContainer;

  /**
   * Same object as rootView; bind sets it from the root itself rather than by an id lookup.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final TextView txtStatus;

  @NonNull
  public final TextView txtSubtitle;

  @NonNull
  public final TextView txtTitle;

  private PhGeneralListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imgIndicator, @NonNull AppCompatImageView imgLeft,
      @NonNull AppCompatImageView imgRightArrow, @NonNull ConstraintLayout listDetailsContainer,
      @NonNull ConstraintLayout rootContainer, @NonNull TextView txtStatus,
      @NonNull TextView txtSubtitle, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.imgIndicator = imgIndicator;
    this.imgLeft = imgLeft;
    this.imgRightArrow = imgRightArrow;
    this.listDetailsContainer = listDetailsContainer;
    this.rootContainer = rootContainer;
    this.txtStatus = txtStatus;
    this.txtSubtitle = txtSubtitle;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhGeneralListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhGeneralListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflate; attachToParent true requires parent to be non-null.
    View root = inflater.inflate(R.layout.ph_general_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhGeneralListItemBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in the order img_indicator, img_left, img_right_arrow, list_details_container,
    // txt_status, txt_subtitle, txt_title. Because id is set before each lookup, a layout missing
    // both txt_status and txt_title reports txt_status.
    missingId: {
      id = R.id.img_indicator;
      AppCompatImageView imgIndicator = ViewBindings.findChildViewById(rootView, id);
      if (imgIndicator == null) {
        break missingId;
      }

      id = R.id.img_left;
      AppCompatImageView imgLeft = ViewBindings.findChildViewById(rootView, id);
      if (imgLeft == null) {
        break missingId;
      }

      id = R.id.img_right_arrow;
      AppCompatImageView imgRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgRightArrow == null) {
        break missingId;
      }

      id = R.id.list_details_container;
      ConstraintLayout listDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (listDetailsContainer == null) {
        break missingId;
      }

      // The root cast happens here, between the container and text lookups. A root that is not a
      // ConstraintLayout fails with ClassCastException before the text views are checked.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.txt_status;
      TextView txtStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtStatus == null) {
        break missingId;
      }

      id = R.id.txt_subtitle;
      TextView txtSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSubtitle == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The root is passed twice, filling both rootView and rootContainer.
      return new PhGeneralListItemBinding((ConstraintLayout) rootView, imgIndicator, imgLeft,
          imgRightArrow, listDetailsContainer, rootContainer, txtStatus, txtSubtitle, txtTitle);
    }
    // getResourceName converts the stored id into "package:id/name" text for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
