/*
 * Binding for a recharge request item shown in a message list: a cover image, anchor name,
 * content, recharge title, price, gem icon with a count, and a send button, all inside a root
 * ConstraintLayout. The static factories bind an existing view, or inflate
 * R.layout.message_adapter_ask_recharge, through the ViewDataBinding base. The overloads without a
 * component supply DataBindingUtil's default and forward to the deprecated overloads that take
 * one. A concrete subclass finds the nine views and hands them to the protected constructor in its
 * alphabetical parameter order. An adapter would typically use the three-argument inflate with its
 * parent and false, then fill the exposed views per item.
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

import com.google.android.material.button.MaterialButton;
import com.lanrevel.live.R;

public abstract class MessageAdapterAskRechargeBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnSend;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivGems;

  @NonNull
  public final TextView tvAnchorName;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvGemsCount;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvRechargeTitle;

  /**
   * Nine views in alphabetical order; clRoot is the layout root and the other eight are its
   * children.
   */
  protected MessageAdapterAskRechargeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton btnSend, ConstraintLayout clRoot, ImageView ivCover,
      ImageView ivGems, TextView tvAnchorName, TextView tvContent, TextView tvGemsCount,
      TextView tvPrice, TextView tvRechargeTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSend = btnSend;
    this.clRoot = clRoot;
    this.ivCover = ivCover;
    this.ivGems = ivGems;
    this.tvAnchorName = tvAnchorName;
    this.tvContent = tvContent;
    this.tvGemsCount = tvGemsCount;
    this.tvPrice = tvPrice;
    this.tvRechargeTitle = tvRechargeTitle;
  }

  public static MessageAdapterAskRechargeBinding bind(@NonNull View view) {
    // Uses the default component, so binding a recycled item view needs only the view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MessageAdapterAskRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MessageAdapterAskRechargeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from message_adapter_ask_recharge, or the binding looked up for that
    // layout id will not be of this type.
    return (MessageAdapterAskRechargeBinding)bind(component, view, R.layout.message_adapter_ask_recharge);
  }

  @Deprecated
  @NonNull
  public static MessageAdapterAskRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing the parent with attachToRoot false gives the item correct layout params without
    // adding it to the parent.
    return (MessageAdapterAskRechargeBinding)inflateInternal(inflater, R.layout.message_adapter_ask_recharge, root, attachToRoot, component);
  }

  @NonNull
  public static MessageAdapterAskRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MessageAdapterAskRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, match_parent or wrap_content widths on the root have nothing to resolve
    // against until the view is attached.
    return (MessageAdapterAskRechargeBinding)inflateInternal(inflater, R.layout.message_adapter_ask_recharge, null, false, component);
  }
}
