/*
 * Holds typed references to every named child of the account_checkbox_list_item layout. Those
 * children are a checkbox, title and subtitle texts, two label/value text pairs, a count text with
 * its arrow, connector images, guidelines, a barrier, three containers and two nested separator
 * bindings. Callers either call inflate, which builds the layout and delegates to bind, or pass an
 * already inflated root to bind directly. bind resolves every child by id once and hands them all
 * to the private constructor. If any looked-up id is absent, bind throws instead of returning a
 * partial binding, so a caller can read every field without null checks.
 */
package com.nornezo.am.dorrolor.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornezo.am.dorrolor.components.R;

/**
 * Instances come only from bind because the constructor is private, and every field is non-null
 * once an instance exists.
 */
public final class AccountCheckboxListItemBinding implements ViewBinding {
  /**
   * The layout's root, exposed only through getRoot and typed ConstraintLayout because bind casts
   * the root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView accountToAccountConnector;

  /**
   * Holds the binding that PhSeparatorBinding.bind built over the view with id
   * bottom_subtitle_separator, not that view itself.
   */
  @NonNull
  public final PhSeparatorBinding bottomSubtitleSeparator;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final LinearLayout childContainer;

  /**
   * Also a nested binding rather than a raw view, built in bind from the view found under
   * child_divider.
   */
  @NonNull
  public final PhSeparatorBinding childDivider;

  @NonNull
  public final AppCompatImageView countArrow;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final Barrier firstItemBarrier;

  @NonNull
  public final TextView firstItemLabel;

  @NonNull
  public final TextView firstItemValue;

  @NonNull
  public final TextView mandateAccountCount;

  @NonNull
  public final LinearLayout mandateAccountCountLayout;

  @NonNull
  public final TextView secondItemLabel;

  @NonNull
  public final TextView secondItemValue;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final LinearLayout subtitleContainer;

  @NonNull
  public final TextView title;

  @NonNull
  public final AppCompatImageView topLevelConnector;

  @NonNull
  public final AppCompatImageView topToAccountConnector;

  @NonNull
  public final TextView ukrndLabel;

  /**
   * Stores each argument unchanged. Outside this class only bind reaches it, and bind has already
   * rejected a null for every view.
   */
  private AccountCheckboxListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView accountToAccountConnector,
      @NonNull PhSeparatorBinding bottomSubtitleSeparator, @NonNull CheckBox checkBox,
      @NonNull LinearLayout childContainer, @NonNull PhSeparatorBinding childDivider,
      @NonNull AppCompatImageView countArrow, @NonNull Guideline endGuideline,
      @NonNull Barrier firstItemBarrier, @NonNull TextView firstItemLabel,
      @NonNull TextView firstItemValue, @NonNull TextView mandateAccountCount,
      @NonNull LinearLayout mandateAccountCountLayout, @NonNull TextView secondItemLabel,
      @NonNull TextView secondItemValue, @NonNull Guideline startGuideline,
      @NonNull TextView subtitle, @NonNull LinearLayout subtitleContainer,
      @NonNull TextView title, @NonNull AppCompatImageView topLevelConnector,
      @NonNull AppCompatImageView topToAccountConnector, @NonNull TextView ukrndLabel) {
    this.rootView = rootView;
    this.accountToAccountConnector = accountToAccountConnector;
    this.bottomSubtitleSeparator = bottomSubtitleSeparator;
    this.checkBox = checkBox;
    this.childContainer = childContainer;
    this.childDivider = childDivider;
    this.countArrow = countArrow;
    this.endGuideline = endGuideline;
    this.firstItemBarrier = firstItemBarrier;
    this.firstItemLabel = firstItemLabel;
    this.firstItemValue = firstItemValue;
    this.mandateAccountCount = mandateAccountCount;
    this.mandateAccountCountLayout = mandateAccountCountLayout;
    this.secondItemLabel = secondItemLabel;
    this.secondItemValue = secondItemValue;
    this.startGuideline = startGuideline;
    this.subtitle = subtitle;
    this.subtitleContainer = subtitleContainer;
    this.title = title;
    this.topLevelConnector = topLevelConnector;
    this.topToAccountConnector = topToAccountConnector;
    this.ukrndLabel = ukrndLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not resolved against any
   * container and the view is left detached for the caller to place.
   */
  @NonNull
  public static AccountCheckboxListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater only so the root gets layout params suited to it, always with
   * attach false, and adds the root itself when attachToParent is true. That branch calls
   * parent.addView, so attachToParent true needs a non-null parent. bind runs after the add, so
   * the returned fields point at the same views that now sit in the parent.
   */
  @NonNull
  public static AccountCheckboxListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.account_checkbox_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the 21 children in a fixed order and leaves the missingId block at the first lookup
   * that returns null. Because id is assigned before each lookup, it still holds the failing id
   * after the break. For example, if the layout had every view but checkBox, the loop stops at the
   * third lookup with id equal to R.id.checkBox, and the message carries that resource's name.
   */
  @NonNull
  public static AccountCheckboxListItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error code after it, while the
    // success path returns from inside it. The code after the block therefore runs only through a
    // break.
    missingId: {
      id = R.id.account_to_account_connector;
      AppCompatImageView accountToAccountConnector = ViewBindings.findChildViewById(rootView, id);
      if (accountToAccountConnector == null) {
        break missingId;
      }

      id = R.id.bottom_subtitle_separator;
      View bottomSubtitleSeparator = ViewBindings.findChildViewById(rootView, id);
      if (bottomSubtitleSeparator == null) {
        break missingId;
      }
      // The separator is wrapped in its own binding only after its view was found, so
      // PhSeparatorBinding.bind never receives null here.
      PhSeparatorBinding bindingBottomSubtitleSeparator = PhSeparatorBinding.bind(bottomSubtitleSeparator);

      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.child_container;
      LinearLayout childContainer = ViewBindings.findChildViewById(rootView, id);
      if (childContainer == null) {
        break missingId;
      }

      id = R.id.child_divider;
      View childDivider = ViewBindings.findChildViewById(rootView, id);
      if (childDivider == null) {
        break missingId;
      }
      // Same order as the bottom separator: find the view first, then build the nested binding
      // from it.
      PhSeparatorBinding bindingChildDivider = PhSeparatorBinding.bind(childDivider);

      id = R.id.count_arrow;
      AppCompatImageView countArrow = ViewBindings.findChildViewById(rootView, id);
      if (countArrow == null) {
        break missingId;
      }

      id = R.id.endGuideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.firstItemBarrier;
      Barrier firstItemBarrier = ViewBindings.findChildViewById(rootView, id);
      if (firstItemBarrier == null) {
        break missingId;
      }

      id = R.id.firstItemLabel;
      TextView firstItemLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstItemLabel == null) {
        break missingId;
      }

      id = R.id.firstItemValue;
      TextView firstItemValue = ViewBindings.findChildViewById(rootView, id);
      if (firstItemValue == null) {
        break missingId;
      }

      id = R.id.mandate_account_count;
      TextView mandateAccountCount = ViewBindings.findChildViewById(rootView, id);
      if (mandateAccountCount == null) {
        break missingId;
      }

      id = R.id.mandate_account_count_layout;
      LinearLayout mandateAccountCountLayout = ViewBindings.findChildViewById(rootView, id);
      if (mandateAccountCountLayout == null) {
        break missingId;
      }

      id = R.id.secondItemLabel;
      TextView secondItemLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondItemLabel == null) {
        break missingId;
      }

      id = R.id.secondItemValue;
      TextView secondItemValue = ViewBindings.findChildViewById(rootView, id);
      if (secondItemValue == null) {
        break missingId;
      }

      id = R.id.startGuideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.subtitleContainer;
      LinearLayout subtitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (subtitleContainer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top_level_connector;
      AppCompatImageView topLevelConnector = ViewBindings.findChildViewById(rootView, id);
      if (topLevelConnector == null) {
        break missingId;
      }

      id = R.id.top_to_account_connector;
      AppCompatImageView topToAccountConnector = ViewBindings.findChildViewById(rootView, id);
      if (topToAccountConnector == null) {
        break missingId;
      }

      id = R.id.ukrndLabel;
      TextView ukrndLabel = ViewBindings.findChildViewById(rootView, id);
      if (ukrndLabel == null) {
        break missingId;
      }

      // Reached only when all 21 lookups succeeded. The cast throws ClassCastException if the root
      // is not a ConstraintLayout, and that check comes after every child was already found.
      return new AccountCheckboxListItemBinding((ConstraintLayout) rootView,
          accountToAccountConnector, bindingBottomSubtitleSeparator, checkBox, childContainer,
          bindingChildDivider, countArrow, endGuideline, firstItemBarrier, firstItemLabel,
          firstItemValue, mandateAccountCount, mandateAccountCountLayout, secondItemLabel,
          secondItemValue, startGuideline, subtitle, subtitleContainer, title, topLevelConnector,
          topToAccountConnector, ukrndLabel);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. The
    // thrown type is NullPointerException, even though the cause is a layout without the expected
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
