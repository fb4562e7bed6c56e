/*
 * Exposes the single un_read_count TextView of the item_recharge_support layout. It creates
 * bindings for that layout by inflating it or by attaching to a view already inflated from it. The
 * overloads without a component argument add DataBindingUtil's default component and delegate to
 * the component-taking ones. Those call ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with R.layout.item_recharge_support.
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

public abstract class ItemRechargeSupportBinding extends ViewDataBinding {
  /**
   * The only view this binding exposes besides getRoot.
   */
  @NonNull
  public final TextView unReadCount;

  protected ItemRechargeSupportBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView unReadCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.unReadCount = unReadCount;
  }

  @NonNull
  public static ItemRechargeSupportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root may be null when attachToRoot is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRechargeSupportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemRechargeSupportBinding>inflateInternal(inflater, R.layout.item_recharge_support, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRechargeSupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRechargeSupportBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemRechargeSupportBinding>inflateInternal(inflater, R.layout.item_recharge_support, null, false, component);
  }

  public static ItemRechargeSupportBinding bind(@NonNull View view) {
    // The returned binding is typed by the cast in the component overload.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRechargeSupportBinding bind(@NonNull View view, @Nullable Object component) {
    // view must come from item_recharge_support for this cast to hold.
    return (ItemRechargeSupportBinding)bind(component, view, R.layout.item_recharge_support);
  }
}
