/*
 * Binds the password_validator_test layout, whose root view is itself the
 * NgSecureTextInputEditText exposed as passwordField. inflate builds the view and calls bind,
 * which only null-checks and casts.
 */
package com.nornezo.am.dorrolor.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornezo.am.dorrolor.components.R;
import com.nornezo.am.dorrolor.components.views.NgSecureTextInputEditText;

public final class PasswordValidatorTestBinding implements ViewBinding {
  @NonNull
  private final NgSecureTextInputEditText rootView;

  @NonNull
  public final NgSecureTextInputEditText passwordField;

  private PasswordValidatorTestBinding(@NonNull NgSecureTextInputEditText rootView,
      @NonNull NgSecureTextInputEditText passwordField) {
    this.rootView = rootView;
    this.passwordField = passwordField;
  }

  @Override
  @NonNull
  public NgSecureTextInputEditText getRoot() {
    return rootView;
  }

  @NonNull
  public static PasswordValidatorTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PasswordValidatorTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; a true attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.password_validator_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PasswordValidatorTestBinding bind(@NonNull View rootView) {
    // With no child ids to find, a null root is the only failure checked, and the message is the
    // parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // passwordField is the root, not a child, so there is no id lookup. A root of another type
    // fails this cast with ClassCastException.
    NgSecureTextInputEditText passwordField = (NgSecureTextInputEditText) rootView;

    // rootView and passwordField hold the same instance.
    return new PasswordValidatorTestBinding((NgSecureTextInputEditText) rootView, passwordField);
  }
}
