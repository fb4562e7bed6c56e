/*
 * Wraps the fragment_tim_gifts layout, whose only named view is a MessageGiftsView held in
 * chatGift. The inflate overloads fill in the default DataBindingComponent and forward to
 * deprecated variants. Those variants pass R.layout.fragment_tim_gifts to
 * ViewDataBinding.inflateInternal or bind, so the instance returned is the one registered for that
 * layout id.
 */
package com.lanrevel.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrevel.live.R;
import com.tencent.qcloud.tim.uikit.modules.chat.gift.MessageGiftsView;

public abstract class FragmentTimGiftsBinding extends ViewDataBinding {
  @NonNull
  public final MessageGiftsView chatGift;

  /**
   * chatGift is assigned once and stays the same view for the life of the binding.
   */
  protected FragmentTimGiftsBinding(Object _bindingComponent, View _root, int _localFieldCount, MessageGiftsView chatGift) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatGift = chatGift;
  }

  @NonNull
  public static FragmentTimGiftsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTimGiftsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true the inflated layout is added to root; otherwise root only provides
    // layout params.
    return ViewDataBinding.<FragmentTimGiftsBinding>inflateInternal(inflater, R.layout.fragment_tim_gifts, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTimGiftsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTimGiftsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, leaving the root view detached for the caller to place.
    return ViewDataBinding.<FragmentTimGiftsBinding>inflateInternal(inflater, R.layout.fragment_tim_gifts, null, false, component);
  }

  public static FragmentTimGiftsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTimGiftsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from fragment_tim_gifts for the cast to this type to hold.
    return (FragmentTimGiftsBinding)bind(component, view, R.layout.fragment_tim_gifts);
  }
}
