/*
 * Typed handle on the vip_top_pager layout. It holds two TextViews and one ImageView, found by the
 * ids iv_content, iv_image and iv_title, as final fields. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.vip_top_pager. The shorter overloads supply the
 * default binding component, and where no parent is given they pass null with attachToRoot false.
 * bind wraps a view tree that is already inflated.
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

public abstract class VipTopPagerBinding extends ViewDataBinding {
  @NonNull
  public final TextView ivContent;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView ivTitle;

  /**
   * The views arrive in the order ivContent, ivImage, ivTitle and are assigned once, so they stay
   * tied to the tree the binding was built from.
   */
  protected VipTopPagerBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView ivContent, ImageView ivImage, TextView ivTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivContent = ivContent;
    this.ivImage = ivImage;
    this.ivTitle = ivTitle;
  }

  @NonNull
  public static VipTopPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VipTopPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated views are added to root; when it is false, root only
    // lends its layout parameters and the result stays detached.
    return ViewDataBinding.<VipTopPagerBinding>inflateInternal(inflater, R.layout.vip_top_pager, root, attachToRoot, component);
  }

  @NonNull
  public static VipTopPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VipTopPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<VipTopPagerBinding>inflateInternal(inflater, R.layout.vip_top_pager, null, false, component);
  }

  public static VipTopPagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VipTopPagerBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds this layout's views in an existing tree instead of inflating, then casts the result to
    // this type.
    return (VipTopPagerBinding)bind(component, view, R.layout.vip_top_pager);
  }
}
