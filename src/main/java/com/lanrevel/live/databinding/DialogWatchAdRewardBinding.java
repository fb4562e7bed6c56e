/*
 * Exposes the ivBg ImageView and the tvConfirm, tvContent and tvTitle TextViews of the
 * dialog_watch_ad_reward layout as final, non-null fields. Its static inflate and bind overloads
 * all resolve to ViewDataBinding.inflateInternal or bind with R.layout.dialog_watch_ad_reward. The
 * shorter forms fill in DataBindingUtil's default component. A subclass does the lookup and calls
 * the protected constructor with the views it found.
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

public abstract class DialogWatchAdRewardBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Three of the four views share the TextView type, so passing tvContent where tvTitle belongs
   * would still compile. The argument order must match the parameter list.
   */
  protected DialogWatchAdRewardBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivBg, TextView tvConfirm, TextView tvContent, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBg = ivBg;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogWatchAdRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root, and the returned binding still
    // wraps this layout's own root view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogWatchAdRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogWatchAdRewardBinding>inflateInternal(inflater, R.layout.dialog_watch_ad_reward, root, attachToRoot, component);
  }

  @NonNull
  public static DialogWatchAdRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogWatchAdRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the inflated root is not attached and gets no parent layout params.
    return ViewDataBinding.<DialogWatchAdRewardBinding>inflateInternal(inflater, R.layout.dialog_watch_ad_reward, null, false, component);
  }

  public static DialogWatchAdRewardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogWatchAdRewardBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view instead of inflating, so no new views are created.
    return (DialogWatchAdRewardBinding)bind(component, view, R.layout.dialog_watch_ad_reward);
  }
}
