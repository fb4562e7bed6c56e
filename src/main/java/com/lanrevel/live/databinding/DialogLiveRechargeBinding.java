/*
 * Typed holder for the dialog_live_recharge layout, exposing the ivClose ImageView, the
 * recycleView RecyclerView and the tvDesc TextView as final fields. Callers get it from the static
 * inflate or bind factories. The overloads without a component supply
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads, which pass
 * R.layout.dialog_live_recharge to the library's inflateInternal or bind.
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
import androidx.recyclerview.widget.RecyclerView;

import com.lanrevel.live.R;

public abstract class DialogLiveRechargeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final TextView tvDesc;

  /**
   * recycleView is the androidx RecyclerView; nothing here sets an adapter on it, so that is left
   * to the caller.
   */
  protected DialogLiveRechargeBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivClose, RecyclerView recycleView, TextView tvDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.recycleView = recycleView;
    this.tvDesc = tvDesc;
  }

  @NonNull
  public static DialogLiveRechargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogLiveRechargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogLiveRechargeBinding>inflateInternal(inflater, R.layout.dialog_live_recharge, root, attachToRoot, component);
  }

  @NonNull
  public static DialogLiveRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogLiveRechargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent and no attaching, the caller must add the returned root to a view hierarchy
    // itself.
    return ViewDataBinding.<DialogLiveRechargeBinding>inflateInternal(inflater, R.layout.dialog_live_recharge, null, false, component);
  }

  public static DialogLiveRechargeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogLiveRechargeBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogLiveRechargeBinding)bind(component, view, R.layout.dialog_live_recharge);
  }
}
