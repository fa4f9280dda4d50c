/*
 * A view-binding holder for fragment_portfolio_base_filter. inflate creates the view tree, and
 * bind looks up nine required descendants by id and wraps the title_bar include in its own
 * FilterTitleBarBinding. Nothing is observed or rebound: every field is a final reference fixed
 * when the single constructor runs. If any lookup fails, bind throws a NullPointerException that
 * names the missing resource.
 */
package com.nornezo.am.dorrolor.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornezo.am.dorrolor.components.R;
import com.nornezo.am.dorrolor.components.phoenix.buttons.buttonRegular.ButtonRegular;

public final class FragmentPortfolioBaseFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonRegular buttonApply;

  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final ButtonRegular buttonReset;

  @NonNull
  public final ConstraintLayout childView;

  @NonNull
  public final ProgressBar circularProgressBar;

  @NonNull
  public final Guideline leftConstraint;

  @NonNull
  public final ConstraintLayout progressContainer;

  @NonNull
  public final Guideline rightConstraint;

  @NonNull
  public final FilterTitleBarBinding titleBar;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private FragmentPortfolioBaseFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonRegular buttonApply, @NonNull LinearLayout buttonContainer,
      @NonNull ButtonRegular buttonReset, @NonNull ConstraintLayout childView,
      @NonNull ProgressBar circularProgressBar, @NonNull Guideline leftConstraint,
      @NonNull ConstraintLayout progressContainer, @NonNull Guideline rightConstraint,
      @NonNull FilterTitleBarBinding titleBar) {
    this.rootView = rootView;
    this.buttonApply = buttonApply;
    this.buttonContainer = buttonContainer;
    this.buttonReset = buttonReset;
    this.childView = childView;
    this.circularProgressBar = circularProgressBar;
    this.leftConstraint = leftConstraint;
    this.progressContainer = progressContainer;
    this.rightConstraint = rightConstraint;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent and no attaching; the root's layout params are not resolved against a container.
   */
  @NonNull
  public static FragmentPortfolioBaseFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPortfolioBaseFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches by hand afterwards, because with true the inflater returns
    // the parent instead of the layout root that bind needs. attachToParent with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.fragment_portfolio_base_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the layout's root ConstraintLayout; the cast in the final constructor call
   * throws ClassCastException otherwise.
   */
  @NonNull
  public static FragmentPortfolioBaseFilterBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so the failing one can be reported below.
    int id;
    // Any null lookup breaks out of this block to the throw below, with id still holding the
    // failed lookup's id; only a complete set of views reaches the return.
    missingId: {
      id = R.id.buttonApply;
      // Searches the descendants of rootView, not rootView itself.
      ButtonRegular buttonApply = ViewBindings.findChildViewById(rootView, id);
      if (buttonApply == null) {
        break missingId;
      }

      id = R.id.button_container;
      LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.buttonReset;
      ButtonRegular buttonReset = ViewBindings.findChildViewById(rootView, id);
      if (buttonReset == null) {
        break missingId;
      }

      id = R.id.child_view;
      ConstraintLayout childView = ViewBindings.findChildViewById(rootView, id);
      if (childView == null) {
        break missingId;
      }

      id = R.id.circular_progress_bar;
      ProgressBar circularProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (circularProgressBar == null) {
        break missingId;
      }

      id = R.id.left_constraint;
      Guideline leftConstraint = ViewBindings.findChildViewById(rootView, id);
      if (leftConstraint == null) {
        break missingId;
      }

      id = R.id.progressContainer;
      ConstraintLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      id = R.id.right_constraint;
      Guideline rightConstraint = ViewBindings.findChildViewById(rootView, id);
      if (rightConstraint == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // The include is fetched as a plain View and handed to FilterTitleBarBinding.bind, which
      // builds the nested binding for the title bar.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      FilterTitleBarBinding binding_titleBar = FilterTitleBarBinding.bind(titleBar);

      return new FragmentPortfolioBaseFilterBinding((ConstraintLayout) rootView, buttonApply,
          buttonContainer, buttonReset, childView, circularProgressBar, leftConstraint,
          progressContainer, rightConstraint, binding_titleBar);
    }
    // Turns the numeric id into its full resource name so the exception says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
