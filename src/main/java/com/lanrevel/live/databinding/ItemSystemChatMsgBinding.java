/*
 * Wraps the item_system_chat_msg layout and exposes its one TextView as the text field. The
 * inflate overloads all route to ViewDataBinding.inflateInternal with
 * R.layout.item_system_chat_msg. Where the caller leaves them out, they fill in the default
 * binding component or a null parent. The bind overloads attach to an existing view, and the
 * constructor only stores the text view its subclass hands in.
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

public abstract class ItemSystemChatMsgBinding extends ViewDataBinding {
  @NonNull
  public final TextView text;

  protected ItemSystemChatMsgBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.text = text;
  }

  @NonNull
  public static ItemSystemChatMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSystemChatMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSystemChatMsgBinding>inflateInternal(inflater, R.layout.item_system_chat_msg, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSystemChatMsgBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so a container's layout parameters are not applied until the caller
    // adds the root somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSystemChatMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemSystemChatMsgBinding>inflateInternal(inflater, R.layout.item_system_chat_msg, null, false, component);
  }

  public static ItemSystemChatMsgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSystemChatMsgBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the layout id so that the binding built matches item_system_chat_msg.
    return (ItemSystemChatMsgBinding)bind(component, view, R.layout.item_system_chat_msg);
  }
}
