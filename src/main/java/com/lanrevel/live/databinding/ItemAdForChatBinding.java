/*
 * Gives callers typed ways to get a binding for the item_ad_for_chat layout. Each inflate overload
 * either fills in the default component or passes the caller's own, and every path ends in
 * ViewDataBinding.inflateInternal with this layout id. bind does the same for a view that is
 * already inflated. The layout has no id-tagged views, so the class holds no view fields.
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

public abstract class ItemAdForChatBinding extends ViewDataBinding {
  protected ItemAdForChatBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemAdForChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the four-argument overload with DataBindingUtil's default component, so the
    // layout id is named in only two places.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAdForChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemAdForChatBinding>inflateInternal(inflater, R.layout.item_ad_for_chat, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAdForChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAdForChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached view. Without a parent,
    // LayoutInflater also ignores the layout parameters on the layout's root element.
    return ViewDataBinding.<ItemAdForChatBinding>inflateInternal(inflater, R.layout.item_ad_for_chat, null, false, component);
  }

  public static ItemAdForChatBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAdForChatBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the lookup build the binding for this layout. The cast assumes the view
    // was inflated from item_ad_for_chat.
    return (ItemAdForChatBinding)bind(component, view, R.layout.item_ad_for_chat);
  }
}
