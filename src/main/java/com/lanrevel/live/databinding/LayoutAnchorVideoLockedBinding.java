/*
 * Holds six views of one layout as final, non-null fields filled by a subclass constructor, with
 * static bind and inflate factories that return an instance. Factories without a component
 * argument use DataBindingUtil's default component and forward to deprecated overloads, which pass
 * one fixed layout id to ViewDataBinding's bind or inflateInternal.
 */
package com.lanrevel.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

public abstract class LayoutAnchorVideoLockedBinding extends ViewDataBinding {
  @NonNull
  public final SimpleDraweeView ivBg;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final LinearLayout llSubscribeVip;

  @NonNull
  public final ImageView lock;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView tvVip;

  /**
   * Arguments are stored in parameter order; the two ImageView and two TextView parameters can be
   * swapped without a compile error, so a subclass must keep this order.
   */
  protected LayoutAnchorVideoLockedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SimpleDraweeView ivBg, ImageView ivVip, LinearLayout llSubscribeVip,
      ImageView lock, TextView text, TextView tvVip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBg = ivBg;
    this.ivVip = ivVip;
    this.llSubscribeVip = llSubscribeVip;
    this.lock = lock;
    this.text = text;
    this.tvVip = tvVip;
  }

  public static LayoutAnchorVideoLockedBinding bind(@NonNull View view) {
    // Wraps an already inflated view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutAnchorVideoLockedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Follows LayoutInflater rules: the new tree is added to root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutAnchorVideoLockedBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the library maps this layout id to this class.
    return (LayoutAnchorVideoLockedBinding)bind(component, view, 2131493110);
  }

  @Deprecated
  @NonNull
  public static LayoutAnchorVideoLockedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Uses the same layout id as bind; keep the two equal.
    return (LayoutAnchorVideoLockedBinding)inflateInternal(inflater, 2131493110, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutAnchorVideoLockedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutAnchorVideoLockedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, as the single-argument overload does.
    return (LayoutAnchorVideoLockedBinding)inflateInternal(inflater, 2131493110, null, false, component);
  }
}
