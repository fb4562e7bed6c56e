/*
 * Exposes the coins-out item layout's inner container and title as public final fields. It offers
 * inflate and bind entry points resolved through ViewDataBinding with R.layout.item_coins_out. The
 * overloads without a component use DataBindingUtil's default component and forward to the
 * deprecated overloads, which do the work.
 */
package com.lanrevel.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrevel.live.R;

public abstract class ItemCoinsOutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final TextView tvTitle;

  /**
   * The subclass supplies llContainer from slot 1 and tvTitle from slot 2, in that order.
   */
  protected ItemCoinsOutBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout llContainer, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llContainer = llContainer;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemCoinsOutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component. attachToRoot decides whether the view is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCoinsOutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCoinsOutBinding>inflateInternal(inflater, R.layout.item_coins_out, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCoinsOutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCoinsOutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Uses no parent, so the view returns detached and the root element's layout parameters are
    // ignored.
    return ViewDataBinding.<ItemCoinsOutBinding>inflateInternal(inflater, R.layout.item_coins_out, null, false, component);
  }

  public static ItemCoinsOutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCoinsOutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view inflated from item_coins_out.
    return (ItemCoinsOutBinding)bind(component, view, R.layout.item_coins_out);
  }
}
