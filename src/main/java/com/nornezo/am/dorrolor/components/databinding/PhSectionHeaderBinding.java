/*
 * Binds the section header layout: a title, a text container, a tooltip icon, a small button, a
 * status label and a constraint barrier. Inflate creates the layout and hands it to bind. Bind
 * resolves six children by ID in a fixed order and throws a NullPointerException naming the first
 * one it cannot find. ButtonSmall and StatusLabel are view classes from this module, so the layout
 * must place views of those classes under their IDs.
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
import com.nornezo.am.dorrolor.components.phoenix.buttons.buttonSmall.ButtonSmall;
import com.nornezo.am.dorrolor.components.phoenix.status.StatusLabel;

public final class PhSectionHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgTooltip;

  /**
   * A ConstraintLayout helper that positions other views; bind still looks it up by ID like any
   * other child.
   */
  @NonNull
  public final Barrier sectionHeaderBarrier;

  @NonNull
  public final ButtonSmall sectionHeaderButton;

  /**
   * This is a nested ConstraintLayout. Because findChildViewById searches the whole subtree, views
   * nested inside it are still reachable from rootView.
   */
  @NonNull
  public final ConstraintLayout sectionHeaderTextContainer;

  @NonNull
  public final TextView sectionHeaderTitle;

  @NonNull
  public final StatusLabel statusLabel;

  private PhSectionHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgTooltip, @NonNull Barrier sectionHeaderBarrier,
      @NonNull ButtonSmall sectionHeaderButton,
      @NonNull ConstraintLayout sectionHeaderTextContainer,
      @NonNull TextView sectionHeaderTitle, @NonNull StatusLabel statusLabel) {
    this.rootView = rootView;
    this.imgTooltip = imgTooltip;
    this.sectionHeaderBarrier = sectionHeaderBarrier;
    this.sectionHeaderButton = sectionHeaderButton;
    this.sectionHeaderTextContainer = sectionHeaderTextContainer;
    this.sectionHeaderTitle = sectionHeaderTitle;
    this.statusLabel = statusLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhSectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, so parent only supplies layout parameters. A true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.ph_section_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhSectionHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required child view that is missing.
    int id;
    // The lookup order is img_tooltip, section_header_barrier, section_header_button,
    // section_header_text_container, section_header_title, then status_label. For example, a
    // layout missing only the title passes four checks and reports section_header_title.
    missingId: {
      id = R.id.img_tooltip;
      ImageView imgTooltip = ViewBindings.findChildViewById(rootView, id);
      if (imgTooltip == null) {
        break missingId;
      }

      id = R.id.section_header_barrier;
      Barrier sectionHeaderBarrier = ViewBindings.findChildViewById(rootView, id);
      if (sectionHeaderBarrier == null) {
        break missingId;
      }

      id = R.id.section_header_button;
      // If the view under this ID is not a ButtonSmall, the assignment throws ClassCastException
      // rather than taking the missing-view path.
      ButtonSmall sectionHeaderButton = ViewBindings.findChildViewById(rootView, id);
      if (sectionHeaderButton == null) {
        break missingId;
      }

      id = R.id.section_header_text_container;
      ConstraintLayout sectionHeaderTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (sectionHeaderTextContainer == null) {
        break missingId;
      }

      id = R.id.section_header_title;
      TextView sectionHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (sectionHeaderTitle == null) {
        break missingId;
      }

      id = R.id.status_label;
      StatusLabel statusLabel = ViewBindings.findChildViewById(rootView, id);
      if (statusLabel == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new PhSectionHeaderBinding((ConstraintLayout) rootView, imgTooltip, sectionHeaderBarrier,
          sectionHeaderButton, sectionHeaderTextContainer, sectionHeaderTitle, statusLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
