/*
 * Exposes the etId edit text and the no and yes text views of dialog_mobile_phone, and the static
 * factories that produce the binding. Inflation routes through inflateInternal with
 * R.layout.dialog_mobile_phone; bind wraps a view already inflated from that layout and returns
 * the same binding type.
 */
package com.lanrevel.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrevel.live.R;

public abstract class DialogMobilePhoneBinding extends ViewDataBinding {
  @NonNull
  public final EditText etId;

  @NonNull
  public final TextView no;

  @NonNull
  public final TextView yes;

  /**
   * The subclass passes views in this parameter order; swapping no and yes would still compile yet
   * bind the wrong buttons.
   */
  protected DialogMobilePhoneBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText etId, TextView no, TextView yes) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etId = etId;
    this.no = no;
    this.yes = yes;
  }

  @NonNull
  public static DialogMobilePhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogMobilePhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the root is added to the given parent, and the binding, not the
    // parent, is still returned.
    return ViewDataBinding.<DialogMobilePhoneBinding>inflateInternal(inflater, R.layout.dialog_mobile_phone, root, attachToRoot, component);
  }

  @NonNull
  public static DialogMobilePhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that supplies the default component and inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogMobilePhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogMobilePhoneBinding>inflateInternal(inflater, R.layout.dialog_mobile_phone, null, false, component);
  }

  public static DialogMobilePhoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogMobilePhoneBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from dialog_mobile_phone.
    return (DialogMobilePhoneBinding)bind(component, view, R.layout.dialog_mobile_phone);
  }
}
