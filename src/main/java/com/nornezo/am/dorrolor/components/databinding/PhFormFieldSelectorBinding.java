/*
 * Declares the data-binding base for the form field selector layout. It holds typed references to
 * the title, action name, result title and subtitle, error text, forward arrow, result container
 * and a constraint Barrier, plus the bindable FormFieldState variable that drives them. The static
 * inflate and bind methods build the binding through ViewDataBinding for the
 * ph_form_field_selector layout. setCurrentState is abstract so the concrete subclass can mark the
 * state dirty and schedule a rebind. Callers set a state and let the pending bindings pass update
 * visibility, text and colour.
 */
package com.nornezo.am.dorrolor.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nornezo.am.dorrolor.components.R;
import com.nornezo.am.dorrolor.components.phoenix.forms.state.FormFieldState;

public abstract class PhFormFieldSelectorBinding extends ViewDataBinding {
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final AppCompatImageView icForwardArrow;

  @NonNull
  public final RelativeLayout resultContainer;

  @NonNull
  public final TextView txtActionName;

  @NonNull
  public final TextView txtErrorMessage;

  @NonNull
  public final TextView txtResultSubtitle;

  @NonNull
  public final TextView txtResultTitle;

  @NonNull
  public final TextView txtTitle;

  /**
   * Holds the last state passed to setCurrentState and may be null; the bindings pass and
   * getCurrentState both read it.
   */
  @Bindable
  protected FormFieldState mCurrentState;

  protected PhFormFieldSelectorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier, AppCompatImageView icForwardArrow, RelativeLayout resultContainer,
      TextView txtActionName, TextView txtErrorMessage, TextView txtResultSubtitle,
      TextView txtResultTitle, TextView txtTitle) {
    // _localFieldCount tells the base class how many observable fields it must track.
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.icForwardArrow = icForwardArrow;
    this.resultContainer = resultContainer;
    this.txtActionName = txtActionName;
    this.txtErrorMessage = txtErrorMessage;
    this.txtResultSubtitle = txtResultSubtitle;
    this.txtResultTitle = txtResultTitle;
    this.txtTitle = txtTitle;
  }

  public abstract void setCurrentState(@Nullable FormFieldState currentState);

  @Nullable
  public FormFieldState getCurrentState() {
    return mCurrentState;
  }

  @NonNull
  public static PhFormFieldSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The overloads without a component use DataBindingUtil's default component; the deprecated
    // overloads let a caller pass one explicitly.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PhFormFieldSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates ph_form_field_selector and returns its binding, with parent and
    // attachToParent passed straight through.
    return ViewDataBinding.<PhFormFieldSelectorBinding>inflateInternal(inflater, R.layout.ph_form_field_selector, parent, attachToParent, component);
  }

  @NonNull
  public static PhFormFieldSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PhFormFieldSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PhFormFieldSelectorBinding>inflateInternal(inflater, R.layout.ph_form_field_selector, null, false, component);
  }

  @NonNull
  public static PhFormFieldSelectorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PhFormFieldSelectorBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind resolves the binding for view from the layout id; the cast relies on
    // that layout producing an instance of this class.
    return (PhFormFieldSelectorBinding)bind(component, view, R.layout.ph_form_field_selector);
  }
}
