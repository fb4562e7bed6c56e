/*
 * Declares typed handles for one layout's views and a bindable CallControls variable. It also
 * provides static factories that either inflate that layout or bind a view already inflated from
 * it. The constructor only stores the views it is given; a subclass locates them and decides which
 * get click handling. Overloads without a component argument fetch the library's default component
 * and forward to deprecated overloads that take one. Those call ViewDataBinding with a single
 * fixed layout id, so every entry point targets the same layout.
 */
package com.lanrevel.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanrevel.live.module.live.listener.CallControls;
import com.lanrevel.live.module.live.view.AskGiftView;
import com.lanrevel.live.module.live.view.AskRechargeView;
import com.lanrevel.live.module.live.view.ClockCountDownView;
import com.lanrevel.live.module.live.view.GiftsView;
import com.lanrevel.live.module.live.view.VideoChatInputView;
import com.lanrevel.live.widget.CountDownRing;
import com.lanrevel.live.widget.notify.TrumpetQueueView;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * Abstract because setClick and the rebinding work are left to a subclass such as
 * FragmentConversationBindingImpl.
 */
public abstract class FragmentConversationBinding extends ViewDataBinding {
  /**
   * Each view field is public and final and is assigned once in the constructor, so callers reach
   * views directly without looking them up.
   */
  @NonNull
  public final AskGiftView askGiftView;

  @NonNull
  public final AskRechargeView askRechargeView;

  @NonNull
  public final CountDownRing cdr;

  @NonNull
  public final ConstraintLayout clInfo;

  @NonNull
  public final ImageView coinBtn;

  @NonNull
  public final ClockCountDownView countDownView;

  @NonNull
  public final GiftsView giftsView;

  @NonNull
  public final VideoChatInputView inputView;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final ImageView ivCameraSwitch;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivEmoji;

  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final SimpleDraweeView ivIcon;

  @NonNull
  public final ImageView ivMessage;

  @NonNull
  public final ImageView ivReport;

  @NonNull
  public final ImageView ivSticker;

  @NonNull
  public final ImageView ivWidgetBlur;

  @NonNull
  public final RecyclerView rvChat;

  @NonNull
  public final Space sp5;

  @NonNull
  public final SVGAImageView svgaAnimView;

  @NonNull
  public final Space topSpace;

  @NonNull
  public final TrumpetQueueView trumpetQueueView;

  @NonNull
  public final TextView tvCurrentTime;

  @NonNull
  public final TextView tvGiftTips;

  @NonNull
  public final FrameLayout videoFull;

  @NonNull
  public final ImageView videoGender;

  @NonNull
  public final TextView videoName;

  @NonNull
  public final LinearLayout videoParent;

  @NonNull
  public final View videoShadow;

  @NonNull
  public final FrameLayout videoWidget;

  @NonNull
  public final ImageView vipBadge;

  @NonNull
  public final SimpleDraweeView webpAnimView;

  @NonNull
  public final ConstraintLayout widgetsContent;

  /**
   * Written by the subclass's setClick and read by getClick; it stays null until that setter runs.
   */
  @Bindable
  protected CallControls mClick;

  /**
   * The parameter order must match the order in which the subclass passes its bindings slots.
   * Swapping two arguments of the same type, such as any of the many ImageViews, would still
   * compile but bind the wrong views.
   */
  protected FragmentConversationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AskGiftView askGiftView, AskRechargeView askRechargeView, CountDownRing cdr,
      ConstraintLayout clInfo, ImageView coinBtn, ClockCountDownView countDownView,
      GiftsView giftsView, VideoChatInputView inputView, ImageView ivCamera,
      ImageView ivCameraSwitch, ImageView ivClose, ImageView ivEmoji, ImageView ivGift,
      SimpleDraweeView ivIcon, ImageView ivMessage, ImageView ivReport, ImageView ivSticker,
      ImageView ivWidgetBlur, RecyclerView rvChat, Space sp5, SVGAImageView svgaAnimView,
      Space topSpace, TrumpetQueueView trumpetQueueView, TextView tvCurrentTime, TextView tvGiftTips,
      FrameLayout videoFull, ImageView videoGender, TextView videoName, LinearLayout videoParent,
      View videoShadow, FrameLayout videoWidget, ImageView vipBadge, SimpleDraweeView webpAnimView,
      ConstraintLayout widgetsContent) {
    // _localFieldCount tells the base class how many observable fields to track;
    // FragmentConversationBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.askGiftView = askGiftView;
    this.askRechargeView = askRechargeView;
    this.cdr = cdr;
    this.clInfo = clInfo;
    this.coinBtn = coinBtn;
    this.countDownView = countDownView;
    this.giftsView = giftsView;
    this.inputView = inputView;
    this.ivCamera = ivCamera;
    this.ivCameraSwitch = ivCameraSwitch;
    this.ivClose = ivClose;
    this.ivEmoji = ivEmoji;
    this.ivGift = ivGift;
    this.ivIcon = ivIcon;
    this.ivMessage = ivMessage;
    this.ivReport = ivReport;
    this.ivSticker = ivSticker;
    this.ivWidgetBlur = ivWidgetBlur;
    this.rvChat = rvChat;
    this.sp5 = sp5;
    this.svgaAnimView = svgaAnimView;
    this.topSpace = topSpace;
    this.trumpetQueueView = trumpetQueueView;
    this.tvCurrentTime = tvCurrentTime;
    this.tvGiftTips = tvGiftTips;
    this.videoFull = videoFull;
    this.videoGender = videoGender;
    this.videoName = videoName;
    this.videoParent = videoParent;
    this.videoShadow = videoShadow;
    this.videoWidget = videoWidget;
    this.vipBadge = vipBadge;
    this.webpAnimView = webpAnimView;
    this.widgetsContent = widgetsContent;
  }

  /**
   * In FragmentConversationBindingImpl this stores mClick, marks dirty bit 0x1, notifies property
   * 1 and requests a rebind.
   */
  public abstract void setClick(@Nullable CallControls Click);

  /**
   * Returns the last value set, possibly null, and starts no binding work.
   */
  @Nullable
  public CallControls getClick() {
    return mClick;
  }

  /**
   * Inflates with no parent and without attaching, forwarding the default component to the
   * deprecated overload that takes a component.
   */
  @NonNull
  public static FragmentConversationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Forwards with the default component; root and attachToRoot keep their usual LayoutInflater
   * meaning.
   */
  @NonNull
  public static FragmentConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Both inflate paths end here or in the overload below, and both pass the same layout id, so the
   * returned binding's fields match that layout.
   */
  @NonNull
  @Deprecated
  public static FragmentConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentConversationBinding>inflateInternal(inflater, 2131493041, root, attachToRoot, component);
  }

  /**
   * Equivalent to the four-argument form with a null parent and attachToRoot false.
   */
  @NonNull
  @Deprecated
  public static FragmentConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentConversationBinding>inflateInternal(inflater, 2131493041, null, false, component);
  }

  /**
   * Used for a view that is already inflated, with the default component.
   */
  public static FragmentConversationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The three-argument call resolves to ViewDataBinding's static bind(Object, View, int), not to
   * these overloads, because the component comes first. The cast assumes the view came from this
   * layout.
   */
  @Deprecated
  public static FragmentConversationBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentConversationBinding)bind(component, view, 2131493041);
  }
}
