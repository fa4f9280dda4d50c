/*
 * Gives typed access to the filter_title_bar views: back and close icons, start and end
 * guidelines, and title and subtitle texts. inflate builds the view tree and hands its root to
 * bind, which looks up each child by id in a fixed order and throws on the first one it cannot
 * find. Callers use the public fields directly, and getRoot() returns the ConstraintLayout to
 * place on screen.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornezo.am.dorrolor.components.R;

public final class FilterTitleBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView iconBack;

  @NonNull
  public final AppCompatImageView iconClose;

  /**
   * The guidelines have fields because they carry ids, even though a Guideline only positions
   * other views and draws nothing.
   */
  @NonNull
  public final Guideline titleEndGuideline;

  @NonNull
  public final Guideline titleStartGuideline;

  @NonNull
  public final TextView txtSubtitle;

  @NonNull
  public final TextView txtTitle;

  private FilterTitleBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView iconBack, @NonNull AppCompatImageView iconClose,
      @NonNull Guideline titleEndGuideline, @NonNull Guideline titleStartGuideline,
      @NonNull TextView txtSubtitle, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.iconBack = iconBack;
    this.iconClose = iconClose;
    this.titleEndGuideline = titleEndGuideline;
    this.titleStartGuideline = titleStartGuideline;
    this.txtSubtitle = txtSubtitle;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the view is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root that bind
    // expects; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.filter_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterTitleBarBinding bind(@NonNull View rootView) {
    // id keeps the last id tried, so after a break it names the missing view.
    int id;
    // Lookups run in a fixed order, so if both icons are absent the message names icon_back, which
    // is checked first.
    missingId: {
      id = R.id.icon_back;
      AppCompatImageView iconBack = ViewBindings.findChildViewById(rootView, id);
      if (iconBack == null) {
        break missingId;
      }

      id = R.id.icon_close;
      AppCompatImageView iconClose = ViewBindings.findChildViewById(rootView, id);
      if (iconClose == null) {
        break missingId;
      }

      id = R.id.title_end_guideline;
      // The lookup's generic result is cast to the declared type on assignment, so a view of
      // another class at this id throws ClassCastException rather than breaking out.
      Guideline titleEndGuideline = ViewBindings.findChildViewById(rootView, id);
      if (titleEndGuideline == null) {
        break missingId;
      }

      id = R.id.title_start_guideline;
      Guideline titleStartGuideline = ViewBindings.findChildViewById(rootView, id);
      if (titleStartGuideline == null) {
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

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FilterTitleBarBinding((ConstraintLayout) rootView, iconBack, iconClose,
          titleEndGuideline, titleStartGuideline, txtSubtitle, txtTitle);
    }
    // getResourceName converts the numeric id into its readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
