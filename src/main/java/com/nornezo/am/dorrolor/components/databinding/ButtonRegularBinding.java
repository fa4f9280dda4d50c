/*
 * Abstract data-binding base for the regular button layout. It exposes the container, loading
 * overlay, button and progress views, plus a bindable `ButtonRegularObservableModel` variable
 * whose setter a subclass implements. The overloads that take no component delegate to the ones
 * using `DataBindingUtil.getDefaultComponent()`. `ViewDataBinding.inflateInternal` and
 * `ViewDataBinding.bind` then resolve the concrete binding for `R.layout.button_regular`.
 */
package com.nornezo.am.dorrolor.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nornezo.am.dorrolor.components.R;
import com.nornezo.am.dorrolor.components.phoenix.buttons.buttonRegular.ButtonRegularObservableModel;

public abstract class ButtonRegularBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout buttonContainer;

  @NonNull
  public final ConstraintLayout buttonLoading;

  @NonNull
  public final Button buttonRegular;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Written by the subclass's `setModel` and read by `getModel`; it stays null until a model is
   * set.
   */
  @Bindable
  protected ButtonRegularObservableModel mModel;

  protected ButtonRegularBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout buttonContainer, ConstraintLayout buttonLoading, Button buttonRegular,
      ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonContainer = buttonContainer;
    this.buttonLoading = buttonLoading;
    this.buttonRegular = buttonRegular;
    this.progressBar = progressBar;
  }

  /**
   * An implementation must store the model in `mModel` and schedule a rebind, so that the views
   * follow the model's values.
   */
  public abstract void setModel(@Nullable ButtonRegularObservableModel model);

  @Nullable
  public ButtonRegularObservableModel getModel() {
    return mModel;
  }

  @NonNull
  public static ButtonRegularBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing the default component means any binding adapters registered through
    // `DataBindingUtil` apply to this layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ButtonRegularBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects which concrete binding class the data-binding runtime instantiates.
    return ViewDataBinding.<ButtonRegularBinding>inflateInternal(inflater, R.layout.button_regular, root, attachToRoot, component);
  }

  @NonNull
  public static ButtonRegularBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ButtonRegularBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null with false leaves the root detached, and the caller adds it to a hierarchy.
    return ViewDataBinding.<ButtonRegularBinding>inflateInternal(inflater, R.layout.button_regular, null, false, component);
  }

  @NonNull
  public static ButtonRegularBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ButtonRegularBinding bind(@NonNull View view, @Nullable Object component) {
    // The base `bind` returns a general `ViewDataBinding`, so the result is cast to this type for
    // the button layout.
    return (ButtonRegularBinding)bind(component, view, R.layout.button_regular);
  }
}
