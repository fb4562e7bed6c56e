/*
 * Gives typed access to the avatar SimpleDraweeView and the name TextView of the friend-request
 * item layout. Static factories either inflate R.layout.item_friend_request_item or bind a root of
 * it that already exists. Each factory ends in a ViewDataBinding call that creates the concrete
 * binding for that layout id, using DataBindingUtil's default component when none is passed.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanrevel.live.R;

public abstract class ItemFriendRequestItemBinding extends ViewDataBinding {
  @NonNull
  public final SimpleDraweeView ivFriendLogo;

  @NonNull
  public final TextView tvName;

  /**
   * Both views are kept as given; _localFieldCount tells the superclass how many observable fields
   * to track.
   */
  protected ItemFriendRequestItemBinding(Object _bindingComponent, View _root, int _localFieldCount, SimpleDraweeView ivFriendLogo, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivFriendLogo = ivFriendLogo;
    this.tvName = tvName;
  }

  @NonNull
  public static ItemFriendRequestItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFriendRequestItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new view is added to root; otherwise root is used only for layout
    // parameters.
    return ViewDataBinding.<ItemFriendRequestItemBinding>inflateInternal(inflater, R.layout.item_friend_request_item, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFriendRequestItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFriendRequestItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemFriendRequestItemBinding>inflateInternal(inflater, R.layout.item_friend_request_item, null, false, component);
  }

  public static ItemFriendRequestItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFriendRequestItemBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of item_friend_request_item for the cast to hold.
    return (ItemFriendRequestItemBinding)bind(component, view, R.layout.item_friend_request_item);
  }
}
