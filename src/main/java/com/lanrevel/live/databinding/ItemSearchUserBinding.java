/*
 * Exposes the six views of the item_search_user layout as public final fields: name, age, country
 * and jid text views, an online-state image and an avatar image. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.item_search_user; the overloads differ only in
 * parent, attach flag and binding component. The bind overloads wrap a view that was inflated
 * elsewhere. The constructor only stores the views it is handed, and locating them in the tree is
 * the job of the subclass that calls it.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanrevel.live.R;

public abstract class ItemSearchUserBinding extends ViewDataBinding {
  @NonNull
  public final TextView anchorAge;

  @NonNull
  public final TextView anchorCountry;

  @NonNull
  public final TextView anchorJid;

  @NonNull
  public final ImageView ivAnchorOnline;

  @NonNull
  public final SimpleDraweeView ivAvatar;

  @NonNull
  public final TextView tvName;

  protected ItemSearchUserBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView anchorAge, TextView anchorCountry, TextView anchorJid, ImageView ivAnchorOnline, SimpleDraweeView ivAvatar, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.anchorAge = anchorAge;
    this.anchorCountry = anchorCountry;
    this.anchorJid = anchorJid;
    this.ivAnchorOnline = ivAnchorOnline;
    this.ivAvatar = ivAvatar;
    this.tvName = tvName;
  }

  @NonNull
  public static ItemSearchUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the app-wide default component, so callers need not supply one; the four-argument form
    // does the actual work.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSearchUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSearchUserBinding>inflateInternal(inflater, R.layout.item_search_user, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSearchUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSearchUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes no parent and attachToRoot false, so the returned root is detached and the caller
    // must add it to a container itself.
    return ViewDataBinding.<ItemSearchUserBinding>inflateInternal(inflater, R.layout.item_search_user, null, false, component);
  }

  public static ItemSearchUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSearchUserBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view inflated earlier from item_search_user, passing the layout id so that the
    // matching binding class is chosen.
    return (ItemSearchUserBinding)bind(component, view, R.layout.item_search_user);
  }
}
