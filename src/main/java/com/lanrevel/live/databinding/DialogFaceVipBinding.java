/*
 * Typed holder for the dialog_face_vip layout, exposing the tvClose and viewRecharge TextViews as
 * final fields, with static inflate and bind factories. The overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() and call the deprecated overloads. Those pass
 * R.layout.dialog_face_vip to the library's inflateInternal or bind.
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

public abstract class DialogFaceVipBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView viewRecharge;

  /**
   * tvClose and viewRecharge are both TextViews; the subclass fills them from slots 1 and 2 in
   * that order.
   */
  protected DialogFaceVipBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvClose, TextView viewRecharge) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvClose = tvClose;
    this.viewRecharge = viewRecharge;
  }

  @NonNull
  public static DialogFaceVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFaceVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated tree is added to root, and the binding for the layout
    // is returned either way.
    return ViewDataBinding.<DialogFaceVipBinding>inflateInternal(inflater, R.layout.dialog_face_vip, root, attachToRoot, component);
  }

  @NonNull
  public static DialogFaceVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFaceVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogFaceVipBinding>inflateInternal(inflater, R.layout.dialog_face_vip, null, false, component);
  }

  public static DialogFaceVipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogFaceVipBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogFaceVipBinding)bind(component, view, R.layout.dialog_face_vip);
  }
}
