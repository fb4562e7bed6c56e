/*
 * Gives typed handles to the no and yes text views of the dialog_logout_reminder layout, plus the
 * static ways to get a binding for it. Every inflate overload ends in inflateInternal with that
 * layout id, and both bind overloads wrap a view that is already inflated, so callers never
 * construct this type directly.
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

public abstract class DialogLogoutReminderBinding extends ViewDataBinding {
  @NonNull
  public final TextView no;

  @NonNull
  public final TextView yes;

  /**
   * Runs once per binding; the view fields are final and keep the views found at creation for the
   * binding's whole life.
   */
  protected DialogLogoutReminderBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView no, TextView yes) {
    super(_bindingComponent, _root, _localFieldCount);
    this.no = no;
    this.yes = yes;
  }

  @NonNull
  public static DialogLogoutReminderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component registered with DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogLogoutReminderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogLogoutReminderBinding>inflateInternal(inflater, R.layout.dialog_logout_reminder, root, attachToRoot, component);
  }

  @NonNull
  public static DialogLogoutReminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogLogoutReminderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false leaves the returned root detached; the caller must add
    // it, for example as dialog content.
    return ViewDataBinding.<DialogLogoutReminderBinding>inflateInternal(inflater, R.layout.dialog_logout_reminder, null, false, component);
  }

  public static DialogLogoutReminderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogLogoutReminderBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogLogoutReminderBinding)bind(component, view, R.layout.dialog_logout_reminder);
  }
}
