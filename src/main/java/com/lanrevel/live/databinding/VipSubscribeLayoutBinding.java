/*
 * Typed access to the vip_subscribe_layout views: an instance exposes the ImageView with id
 * ic_continue as icContinue. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.vip_subscribe_layout, and the shorter overloads fill in the default binding component.
 * bind wraps a view tree that already exists instead of inflating a new one.
 */
package com.lanrevel.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrevel.live.R;

public abstract class VipSubscribeLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icContinue;

  /**
   * icContinue is final and is set only here, so it always refers to the view found when the
   * binding was built.
   */
  protected VipSubscribeLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView icContinue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icContinue = icContinue;
  }

  @NonNull
  public static VipSubscribeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VipSubscribeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated views are added to root; when it is false, root only
    // supplies layout parameters.
    return ViewDataBinding.<VipSubscribeLayoutBinding>inflateInternal(inflater, R.layout.vip_subscribe_layout, root, attachToRoot, component);
  }

  @NonNull
  public static VipSubscribeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VipSubscribeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false leaves the new root detached, so the caller has to add
    // it to a hierarchy.
    return ViewDataBinding.<VipSubscribeLayoutBinding>inflateInternal(inflater, R.layout.vip_subscribe_layout, null, false, component);
  }

  public static VipSubscribeLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VipSubscribeLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the views of R.layout.vip_subscribe_layout in the given tree and casts the result
    // back to this type.
    return (VipSubscribeLayoutBinding)bind(component, view, R.layout.vip_subscribe_layout);
  }
}
