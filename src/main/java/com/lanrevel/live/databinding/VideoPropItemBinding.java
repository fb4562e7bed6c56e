/*
 * Exposes the five identified views of the video_prop_item layout as public final fields and
 * offers static ways to obtain a binding. A binding is made either by inflating
 * R.layout.video_prop_item or by binding a view that already exists. Every overload without a
 * component delegates to the deprecated overload that takes one, passing
 * DataBindingUtil.getDefaultComponent(), so all paths end in ViewDataBinding.inflateInternal or
 * bind.
 */
package com.lanrevel.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanrevel.live.R;

public abstract class VideoPropItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivSpecial;

  @NonNull
  public final SimpleDraweeView ivThumb;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final TextView tvCoins;

  /**
   * The five views arrive already cast by the subclass; ivThumb is a SimpleDraweeView rather than
   * a plain ImageView, so image loading goes through that view's own API.
   */
  protected VideoPropItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivSpecial, SimpleDraweeView ivThumb, ImageView ivVip, ProgressBar pbProgress, TextView tvCoins) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSpecial = ivSpecial;
    this.ivThumb = ivThumb;
    this.ivVip = ivVip;
    this.pbProgress = pbProgress;
    this.tvCoins = tvCoins;
  }

  @NonNull
  public static VideoPropItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoPropItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root is used only to build layout parameters and the new view
    // stays detached.
    return ViewDataBinding.<VideoPropItemBinding>inflateInternal(inflater, R.layout.video_prop_item, root, attachToRoot, component);
  }

  @NonNull
  public static VideoPropItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoPropItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the caller must attach the root view and give it layout
    // parameters.
    return ViewDataBinding.<VideoPropItemBinding>inflateInternal(inflater, R.layout.video_prop_item, null, false, component);
  }

  public static VideoPropItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoPropItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding the lookup builds for view before the cast to this type.
    return (VideoPropItemBinding)bind(component, view, R.layout.video_prop_item);
  }
}
