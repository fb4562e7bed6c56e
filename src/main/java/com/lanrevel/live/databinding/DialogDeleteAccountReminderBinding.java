/*
 * Typed holder for the dialog_delete_account_reminder layout, exposing the etInput EditText and
 * the no and yes TextViews as final fields. Callers obtain it through the static inflate or bind
 * factories. The overloads without a component supply DataBindingUtil.getDefaultComponent() and
 * delegate to the deprecated overloads, which pass the layout id to the library's inflateInternal
 * or bind.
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

public abstract class DialogDeleteAccountReminderBinding extends ViewDataBinding {
  @NonNull
  public final EditText etInput;

  @NonNull
  public final TextView no;

  @NonNull
  public final TextView yes;

  /**
   * etInput is an EditText while no and yes are TextViews; the subclass casts its slots 1, 2 and 3
   * to these types.
   */
  protected DialogDeleteAccountReminderBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText etInput, TextView no, TextView yes) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etInput = etInput;
    this.no = no;
    this.yes = yes;
  }

  @NonNull
  public static DialogDeleteAccountReminderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the process-wide default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDeleteAccountReminderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogDeleteAccountReminderBinding>inflateInternal(inflater, R.layout.dialog_delete_account_reminder, root, attachToRoot, component);
  }

  @NonNull
  public static DialogDeleteAccountReminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDeleteAccountReminderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent the inflater has no parent to build layout parameters from, so the root's
    // layout attributes take effect only once it is added to a container.
    return ViewDataBinding.<DialogDeleteAccountReminderBinding>inflateInternal(inflater, R.layout.dialog_delete_account_reminder, null, false, component);
  }

  public static DialogDeleteAccountReminderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogDeleteAccountReminderBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogDeleteAccountReminderBinding)bind(component, view, R.layout.dialog_delete_account_reminder);
  }
}
