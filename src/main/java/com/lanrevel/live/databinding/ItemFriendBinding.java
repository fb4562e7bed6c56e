/*
 * Holds the eight views of the friend row layout as non-null final fields, among them an action
 * button, a gender block, a SimpleDraweeView avatar and an online indicator. Static methods return
 * a binding for R.layout.item_friend: the inflate overloads create the view tree, and the bind
 * overloads wrap a root that already exists. All of them route to ViewDataBinding, using the
 * default component unless one is given.
 */
package com.lanrevel.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanrevel.live.R;

public abstract class ItemFriendBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btAction;

  @NonNull
  public final ConstraintLayout clGender;

  @NonNull
  public final SimpleDraweeView ivFriendLogo;

  @NonNull
  public final ImageView ivGender;

  @NonNull
  public final ImageView onlineStatus;

  @NonNull
  public final TextView tvCountry;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvNickname;

  /**
   * Parameters after _localFieldCount are assigned in declaration order, so callers must pass them
   * in the same order as the fields.
   */
  protected ItemFriendBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView btAction, ConstraintLayout clGender, SimpleDraweeView ivFriendLogo, ImageView ivGender, ImageView onlineStatus, TextView tvCountry, TextView tvGender, TextView tvNickname) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btAction = btAction;
    this.clGender = clGender;
    this.ivFriendLogo = ivFriendLogo;
    this.ivGender = ivGender;
    this.onlineStatus = onlineStatus;
    this.tvCountry = tvCountry;
    this.tvGender = tvGender;
    this.tvNickname = tvNickname;
  }

  @NonNull
  public static ItemFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Adds only the default component; parent and attachToRoot are passed through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemFriendBinding>inflateInternal(inflater, R.layout.item_friend, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the returned root is not in any container
    // yet.
    return ViewDataBinding.<ItemFriendBinding>inflateInternal(inflater, R.layout.item_friend, null, false, component);
  }

  public static ItemFriendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFriendBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which concrete binding is built; the cast holds only when view is the
    // root of item_friend.
    return (ItemFriendBinding)bind(component, view, R.layout.item_friend);
  }
}
