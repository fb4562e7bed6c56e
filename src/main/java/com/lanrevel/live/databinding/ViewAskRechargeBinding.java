/*
 * Gives typed access to the two TextViews of the view_ask_recharge layout, btnSend and tvRecharge,
 * and provides static inflate and bind methods. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to deprecated overloads that inflate or bind with
 * R.layout.view_ask_recharge through ViewDataBinding.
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

public abstract class ViewAskRechargeBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnSend;

  @NonNull
  public final TextView tvRecharge;

  /**
   * Both views arrive already located and cast by a subclass; btnSend is a TextView, not a Button.
   */
  protected ViewAskRechargeBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnSend, TextView tvRecharge) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSend = btnSend;
    this.tvRecharge = tvRecharge;
  }

  @NonNull
  public static ViewAskRechargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewAskRechargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the view is inflated with root's layout parameters but is not added
    // to root.
    return ViewDataBinding.<ViewAskRechargeBinding>inflateInternal(inflater, R.layout.view_ask_recharge, root, attachToRoot, component);
  }

  @NonNull
  public static ViewAskRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewAskRechargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflating with a null parent leaves attaching the root view to the caller.
    return ViewDataBinding.<ViewAskRechargeBinding>inflateInternal(inflater, R.layout.view_ask_recharge, null, false, component);
  }

  public static ViewAskRechargeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewAskRechargeBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the lookup which binding to build for view, and the result is cast to
    // this type.
    return (ViewAskRechargeBinding)bind(component, view, R.layout.view_ask_recharge);
  }
}
