/*
 * Exposes the seven id-tagged views of the conversation list item layout as public final fields:
 * the avatar, VIP and online-status images, and the name, last-message, time and unread-count
 * texts. It offers inflate and bind entry points keyed by R.layout.item_conversation. The
 * overloads without a component fill in DataBindingUtil's default component and forward to the
 * deprecated overloads, which call ViewDataBinding. The fields are assigned once in the
 * constructor and never reassigned.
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

public abstract class ItemConversationBinding extends ViewDataBinding {
  @NonNull
  public final SimpleDraweeView icon;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final TextView lastMessage;

  @NonNull
  public final TextView messageTime;

  @NonNull
  public final ImageView onlineStatus;

  @NonNull
  public final TextView unReadCount;

  @NonNull
  public final TextView userName;

  /**
   * The subclass must pass views in this parameter order. Mixing up same-typed arguments, such as
   * lastMessage and messageTime, or ivVip and onlineStatus, would compile but show content in the
   * wrong view.
   */
  protected ItemConversationBinding(Object _bindingComponent, View _root, int _localFieldCount, SimpleDraweeView icon, ImageView ivVip, TextView lastMessage, TextView messageTime, ImageView onlineStatus, TextView unReadCount, TextView userName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.ivVip = ivVip;
    this.lastMessage = lastMessage;
    this.messageTime = messageTime;
    this.onlineStatus = onlineStatus;
    this.unReadCount = unReadCount;
    this.userName = userName;
  }

  @NonNull
  public static ItemConversationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component. The result is attached to root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemConversationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemConversationBinding>inflateInternal(inflater, R.layout.item_conversation, root, attachToRoot, component);
  }

  @NonNull
  public static ItemConversationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemConversationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the view is detached and LayoutInflater ignores its root
    // element's layout parameters.
    return ViewDataBinding.<ItemConversationBinding>inflateInternal(inflater, R.layout.item_conversation, null, false, component);
  }

  public static ItemConversationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemConversationBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed by this layout id. The cast assumes the view was inflated from
    // item_conversation.
    return (ItemConversationBinding)bind(component, view, R.layout.item_conversation);
  }
}
