/*
 * Typed holder for the RecyclerView orv and the title TextView of the item_online_friends layout.
 * Static factories inflate that layout or bind an existing instance of it. The convenience
 * overloads fill in DataBindingUtil's default component and forward to the component-taking
 * overloads. Those call the ViewDataBinding runtime with R.layout.item_online_friends.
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
import androidx.recyclerview.widget.RecyclerView;

import com.lanrevel.live.R;

public abstract class ItemOnlineFriendsBinding extends ViewDataBinding {
  /**
   * Nothing in this binding sets an adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView orv;

  @NonNull
  public final TextView tvFriendTitle;

  /**
   * Only assigns the views; no listeners or adapters are attached.
   */
  protected ItemOnlineFriendsBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView orv, TextView tvFriendTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.orv = orv;
    this.tvFriendTitle = tvFriendTitle;
  }

  @NonNull
  public static ItemOnlineFriendsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOnlineFriendsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root gives layout params and, when attachToRoot is true, becomes the parent of the inflated
    // tree.
    return ViewDataBinding.<ItemOnlineFriendsBinding>inflateInternal(inflater, R.layout.item_online_friends, root, attachToRoot, component);
  }

  @NonNull
  public static ItemOnlineFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOnlineFriendsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemOnlineFriendsBinding>inflateInternal(inflater, R.layout.item_online_friends, null, false, component);
  }

  public static ItemOnlineFriendsBinding bind(@NonNull View view) {
    // Falls back to the default DataBindingComponent, which is null unless one was installed.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemOnlineFriendsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemOnlineFriendsBinding)bind(component, view, R.layout.item_online_friends);
  }
}
