/*
 * Typed access to the seven id-bearing views of dialog_account_login: two EditTexts (etId, etPw),
 * four ImageViews (ivClose, ivDeleteId, ivDeletePw, ivEye) and a TextView named viewLogin. A
 * concrete subclass fills the final fields once through the protected constructor. The static
 * inflate and bind overloads return it typed as this class, and pass
 * DataBindingUtil.getDefaultComponent() when no component is given.
 */
package com.lanrevel.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrevel.live.R;

public abstract class DialogAccountLoginBinding extends ViewDataBinding {
  @NonNull
  public final EditText etId;

  @NonNull
  public final EditText etPw;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivDeleteId;

  @NonNull
  public final ImageView ivDeletePw;

  @NonNull
  public final ImageView ivEye;

  @NonNull
  public final TextView viewLogin;

  /**
   * A subclass must pass the views in exactly this order. The two EditTexts share a type, as do
   * the ImageViews, so a swap would compile but wire the wrong views.
   */
  protected DialogAccountLoginBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText etId, EditText etPw, ImageView ivClose, ImageView ivDeleteId, ImageView ivDeletePw, ImageView ivEye, TextView viewLogin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etId = etId;
    this.etPw = etPw;
    this.ivClose = ivClose;
    this.ivDeleteId = ivDeleteId;
    this.ivDeletePw = ivDeletePw;
    this.ivEye = ivEye;
    this.viewLogin = viewLogin;
  }

  @NonNull
  public static DialogAccountLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAccountLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The parent supplies layout parameters, and the tree is added to it only if attachToRoot is
    // true.
    return ViewDataBinding.<DialogAccountLoginBinding>inflateInternal(inflater, R.layout.dialog_account_login, root, attachToRoot, component);
  }

  @NonNull
  public static DialogAccountLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAccountLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Detached inflate, with no parent and no attach.
    return ViewDataBinding.<DialogAccountLoginBinding>inflateInternal(inflater, R.layout.dialog_account_login, null, false, component);
  }

  public static DialogAccountLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAccountLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes dialog_account_login was the layout inflated.
    return (DialogAccountLoginBinding)bind(component, view, R.layout.dialog_account_login);
  }
}
