/*
 * Binds the dialog layout. inflate loads it and calls bind, which finds a child ConstraintLayout,
 * the dialog TextView, its NestedScrollView container and the title bar, then returns them as
 * public fields. The title bar is kept not as a bare view but as a FilterTitleBarBinding built
 * from the found view, so its own children are reached through that nested object. A missing id
 * ends in a NullPointerException naming it.
 */
package com.nornezo.am.dorrolor.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornezo.am.dorrolor.components.R;

public final class PhoenixDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout childView;

  @NonNull
  public final TextView dialogText;

  @NonNull
  public final NestedScrollView dialogTextContainer;

  @NonNull
  public final FilterTitleBarBinding titleBar;

  private PhoenixDialogFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout childView, @NonNull TextView dialogText,
      @NonNull NestedScrollView dialogTextContainer, @NonNull FilterTitleBarBinding titleBar) {
    this.rootView = rootView;
    this.childView = childView;
    this.dialogText = dialogText;
    this.dialogTextContainer = dialogTextContainer;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhoenixDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhoenixDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given only for layout params; attaching is done afterwards by addView, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.phoenix_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhoenixDialogFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.child_view;
      ConstraintLayout childView = ViewBindings.findChildViewById(rootView, id);
      if (childView == null) {
        break missingId;
      }

      id = R.id.dialogText;
      TextView dialogText = ViewBindings.findChildViewById(rootView, id);
      if (dialogText == null) {
        break missingId;
      }

      id = R.id.dialog_text_container;
      NestedScrollView dialogTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (dialogTextContainer == null) {
        break missingId;
      }

      // The title bar is found as a plain View and handed to FilterTitleBarBinding.bind below, so
      // whatever that class requires of its children applies at this step.
      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      FilterTitleBarBinding binding_titleBar = FilterTitleBarBinding.bind(titleBar);

      return new PhoenixDialogFragmentBinding((ConstraintLayout) rootView, childView, dialogText,
          dialogTextContainer, binding_titleBar);
    }
    // id still holds the last id tried, so the message names the first view in lookup order that
    // was missing, such as dialog_text_container when the two earlier lookups succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
