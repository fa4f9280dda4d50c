/*
 * Binds the document list item layout, exposing text views for name, tag, date, data and extra
 * info, an unread indicator image, and two guidelines. The static inflate overloads create the
 * layout and pass it to bind. bind resolves each child by id in order and builds the binding only
 * when every required view is found. documentDetails is not looked up: it is the root view itself,
 * so it and getRoot refer to the same object.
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

public final class PhDocumentListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView documentData;

  @NonNull
  public final TextView documentDataExtraInfo;

  @NonNull
  public final TextView documentDate;

  /**
   * Same instance as rootView, assigned from the cast root in bind.
   */
  @NonNull
  public final ConstraintLayout documentDetails;

  @NonNull
  public final TextView documentName;

  @NonNull
  public final TextView documentTag;

  @NonNull
  public final AppCompatImageView unreadIndicator;

  @NonNull
  public final Guideline verticalEndPadding;

  @NonNull
  public final Guideline verticalStartPadding;

  private PhDocumentListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView documentData, @NonNull TextView documentDataExtraInfo,
      @NonNull TextView documentDate, @NonNull ConstraintLayout documentDetails,
      @NonNull TextView documentName, @NonNull TextView documentTag,
      @NonNull AppCompatImageView unreadIndicator, @NonNull Guideline verticalEndPadding,
      @NonNull Guideline verticalStartPadding) {
    this.rootView = rootView;
    this.documentData = documentData;
    this.documentDataExtraInfo = documentDataExtraInfo;
    this.documentDate = documentDate;
    this.documentDetails = documentDetails;
    this.documentName = documentName;
    this.documentTag = documentTag;
    this.unreadIndicator = unreadIndicator;
    this.verticalEndPadding = verticalEndPadding;
    this.verticalStartPadding = verticalStartPadding;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhDocumentListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent, so the root's layout params are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhDocumentListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false. Attaching, when requested, is done by addView and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.ph_document_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhDocumentListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups follow alphabetical id order. For example, a layout lacking unread_indicator breaks
    // with id set to R.id.unread_indicator after the first five lookups succeed, and the two
    // guidelines are never searched.
    missingId: {
      id = R.id.document_data;
      TextView documentData = ViewBindings.findChildViewById(rootView, id);
      if (documentData == null) {
        break missingId;
      }

      id = R.id.document_data_extra_info;
      TextView documentDataExtraInfo = ViewBindings.findChildViewById(rootView, id);
      if (documentDataExtraInfo == null) {
        break missingId;
      }

      id = R.id.document_date;
      TextView documentDate = ViewBindings.findChildViewById(rootView, id);
      if (documentDate == null) {
        break missingId;
      }

      // The details container is taken by casting rootView rather than by a child search. id is
      // not touched here, so a later failure still names the view that is actually missing.
      ConstraintLayout documentDetails = (ConstraintLayout) rootView;

      id = R.id.document_name;
      TextView documentName = ViewBindings.findChildViewById(rootView, id);
      if (documentName == null) {
        break missingId;
      }

      id = R.id.document_tag;
      TextView documentTag = ViewBindings.findChildViewById(rootView, id);
      if (documentTag == null) {
        break missingId;
      }

      id = R.id.unread_indicator;
      AppCompatImageView unreadIndicator = ViewBindings.findChildViewById(rootView, id);
      if (unreadIndicator == null) {
        break missingId;
      }

      id = R.id.vertical_end_padding;
      Guideline verticalEndPadding = ViewBindings.findChildViewById(rootView, id);
      if (verticalEndPadding == null) {
        break missingId;
      }

      id = R.id.vertical_start_padding;
      Guideline verticalStartPadding = ViewBindings.findChildViewById(rootView, id);
      if (verticalStartPadding == null) {
        break missingId;
      }

      return new PhDocumentListItemBinding((ConstraintLayout) rootView, documentData,
          documentDataExtraInfo, documentDate, documentDetails, documentName, documentTag,
          unreadIndicator, verticalEndPadding, verticalStartPadding);
    }
    // Reached only through a break. The resource name of id goes into the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
