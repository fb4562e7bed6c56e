/*
 * Exposes the no and yes TextViews of the dialog_show_confirm_pay layout as final fields. Its
 * static factories either inflate that layout or wrap a view already inflated from it. Every
 * factory ends in ViewDataBinding.inflateInternal or bind with R.layout.dialog_show_confirm_pay,
 * and the non-deprecated overloads only add DataBindingUtil's default component. A subclass finds
 * the views and hands them to the protected constructor.
 */
package com.lanrevel.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrevel.live.R;

public abstract class DialogShowConfirmPayBinding extends ViewDataBinding {
  @NonNull
  public final TextView no;

  @NonNull
  public final TextView yes;

  /**
   * _localFieldCount tells the base class how many observable slots to track. The views arrive
   * already found in the inflated tree.
   */
  protected DialogShowConfirmPayBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView no, TextView yes) {
    super(_bindingComponent, _root, _localFieldCount);
    this.no = no;
    this.yes = yes;
  }

  @NonNull
  public static DialogShowConfirmPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogShowConfirmPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The component is typed Object and passed through unchanged.
    return ViewDataBinding.<DialogShowConfirmPayBinding>inflateInternal(inflater, R.layout.dialog_show_confirm_pay, root, attachToRoot, component);
  }

  @NonNull
  public static DialogShowConfirmPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogShowConfirmPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false leaves the inflated root unattached and without parent
    // layout params.
    return ViewDataBinding.<DialogShowConfirmPayBinding>inflateInternal(inflater, R.layout.dialog_show_confirm_pay, null, false, component);
  }

  public static DialogShowConfirmPayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogShowConfirmPayBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the binding class that wraps view, so the cast expects view to be the
    // root of dialog_show_confirm_pay.
    return (DialogShowConfirmPayBinding)bind(component, view, R.layout.dialog_show_confirm_pay);
  }
}
