/*
 * Exposes the single message text view of the chat message item layout. It also provides inflate
 * and bind helpers that resolve R.layout.item_chat_msg through ViewDataBinding. The two-argument
 * and three-argument inflate overloads add DataBindingUtil's default component and forward to the
 * deprecated overloads, which do the actual inflation.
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

import com.lanrevel.live.R;

public abstract class ItemChatMsgBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvMsgContent;

  /**
   * The subclass supplies tvMsgContent from bindings slot 1, and it is assigned once here.
   */
  protected ItemChatMsgBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvMsgContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvMsgContent = tvMsgContent;
  }

  @NonNull
  public static ItemChatMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards with the default component, so behaviour matches the four-argument overload with
    // that component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChatMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemChatMsgBinding>inflateInternal(inflater, R.layout.item_chat_msg, root, attachToRoot, component);
  }

  @NonNull
  public static ItemChatMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChatMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Returns a detached view. Without a parent, LayoutInflater drops the root element's layout
    // parameters, so the caller must set them when attaching.
    return ViewDataBinding.<ItemChatMsgBinding>inflateInternal(inflater, R.layout.item_chat_msg, null, false, component);
  }

  public static ItemChatMsgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChatMsgBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view inflated from item_chat_msg.
    return (ItemChatMsgBinding)bind(component, view, R.layout.item_chat_msg);
  }
}
