/*
 * Typed access to the six id-bearing views of dialog_account_info: three TextViews (deleteAccount,
 * userId, userPassword) and three ImageViews (ivClose, viewCopyId, viewCopyPassword). A concrete
 * subclass passes them once into the protected constructor. The static inflate and bind overloads
 * return that subclass typed as this class, and overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.lanrevel.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrevel.live.R;

public abstract class DialogAccountInfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView deleteAccount;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView userId;

  @NonNull
  public final TextView userPassword;

  @NonNull
  public final ImageView viewCopyId;

  @NonNull
  public final ImageView viewCopyPassword;

  /**
   * Argument order matches the subclass's slots 1 to 6. userId and userPassword share a type, so
   * swapping them would compile but wire the wrong views.
   */
  protected DialogAccountInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView deleteAccount, ImageView ivClose, TextView userId, TextView userPassword, ImageView viewCopyId, ImageView viewCopyPassword) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteAccount = deleteAccount;
    this.ivClose = ivClose;
    this.userId = userId;
    this.userPassword = userPassword;
    this.viewCopyId = viewCopyId;
    this.viewCopyPassword = viewCopyPassword;
  }

  @NonNull
  public static DialogAccountInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAccountInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The parent supplies layout parameters, and the tree is attached to it only when attachToRoot
    // is true.
    return ViewDataBinding.<DialogAccountInfoBinding>inflateInternal(inflater, R.layout.dialog_account_info, root, attachToRoot, component);
  }

  @NonNull
  public static DialogAccountInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAccountInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Detached inflate, with no parent.
    return ViewDataBinding.<DialogAccountInfoBinding>inflateInternal(inflater, R.layout.dialog_account_info, null, false, component);
  }

  public static DialogAccountInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAccountInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from dialog_account_info.
    return (DialogAccountInfoBinding)bind(component, view, R.layout.dialog_account_info);
  }
}
