/*
 * Gives typed, non-null access to the twenty-two views of the fragment_connecting layout and
 * carries one layout variable, the CallEventListener held in mClick. Views are passed into the
 * protected constructor once and kept in final fields. The listener starts null and is written
 * through the subclass's setClick; getClick returns whatever mClick holds. Static factories either
 * inflate the layout or bind an existing view. Those without a component argument pass
 * DataBindingUtil.getDefaultComponent() to deprecated overloads, which cast the base helpers'
 * result for R.layout.fragment_connecting.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lanrevel.live.R;
import com.lanrevel.live.module.live.listener.CallEventListener;
import com.lanrevel.live.module.live.view.PhoneLabelView;
import com.lanrevel.live.widget.AppearLottieAnimationView;
import com.lanrevel.live.widget.RippleBackground;
import com.makeramen.roundedimageview.RoundedImageView;

public abstract class FragmentConnectingBinding extends ViewDataBinding {
  @NonNull
  public final AppearLottieAnimationView callingAnim;

  @NonNull
  public final ConstraintLayout callingParent;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final View cvAvatar;

  @NonNull
  public final RippleBackground cvAvatarBg;

  @NonNull
  public final FrameLayout frBgContainer;

  @NonNull
  public final Guideline guideBottom;

  @NonNull
  public final View ivAnswerAction;

  @NonNull
  public final SimpleDraweeView ivAvatar;

  @NonNull
  public final RoundedImageView ivHangupAction;

  @NonNull
  public final ImageView ivMask;

  @NonNull
  public final PhoneLabelView labelView;

  @NonNull
  public final LinearLayout llAnswer;

  @NonNull
  public final LinearLayout llHangup;

  @NonNull
  public final ConstraintLayout matchCallTop;

  @NonNull
  public final Space space;

  @NonNull
  public final TextView tvAwaiting;

  @NonNull
  public final TextView tvCountry;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final ImageView userSex;

  @NonNull
  public final LottieAnimationView viewShake;

  @Bindable
  protected CallEventListener mClick;

  /**
   * Views arrive in alphabetical order of field name, and the subclass must match that order.
   * Several parameters share a type (ConstraintLayout, LinearLayout, TextView, ImageView, View),
   * so a swap would still compile but would bind the wrong view.
   */
  protected FragmentConnectingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppearLottieAnimationView callingAnim, ConstraintLayout callingParent,
      ConstraintLayout container, View cvAvatar, RippleBackground cvAvatarBg,
      FrameLayout frBgContainer, Guideline guideBottom, View ivAnswerAction,
      SimpleDraweeView ivAvatar, RoundedImageView ivHangupAction, ImageView ivMask,
      PhoneLabelView labelView, LinearLayout llAnswer, LinearLayout llHangup,
      ConstraintLayout matchCallTop, Space space, TextView tvAwaiting, TextView tvCountry,
      TextView tvName, TextView tvPrice, ImageView userSex, LottieAnimationView viewShake) {
    super(_bindingComponent, _root, _localFieldCount);
    this.callingAnim = callingAnim;
    this.callingParent = callingParent;
    this.container = container;
    this.cvAvatar = cvAvatar;
    this.cvAvatarBg = cvAvatarBg;
    this.frBgContainer = frBgContainer;
    this.guideBottom = guideBottom;
    this.ivAnswerAction = ivAnswerAction;
    this.ivAvatar = ivAvatar;
    this.ivHangupAction = ivHangupAction;
    this.ivMask = ivMask;
    this.labelView = labelView;
    this.llAnswer = llAnswer;
    this.llHangup = llHangup;
    this.matchCallTop = matchCallTop;
    this.space = space;
    this.tvAwaiting = tvAwaiting;
    this.tvCountry = tvCountry;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.userSex = userSex;
    this.viewShake = viewShake;
  }

  /**
   * Returns the listener currently held in mClick, or null if none has been assigned.
   */
  @Nullable
  public CallEventListener getClick() {
    return mClick;
  }

  /**
   * This is declared abstract, so each concrete binding decides how the new listener reaches the
   * views. Because getClick reads only mClick, an implementation that does not write that field
   * leaves the getter returning the old value.
   */
  public abstract void setClick(@Nullable CallEventListener click);

  public static FragmentConnectingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentConnectingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentConnectingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentConnectingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the library creates a subclass of this type for fragment_connecting, and
    // the view should be the root of that layout.
    return (FragmentConnectingBinding)bind(component, view, R.layout.fragment_connecting);
  }

  @Deprecated
  @NonNull
  public static FragmentConnectingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters for the inflated views, and attachToRoot decides whether
    // they are also added to it.
    return (FragmentConnectingBinding)inflateInternal(inflater, R.layout.fragment_connecting, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentConnectingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attach, the inflated view is left detached for the caller to add to a
    // hierarchy.
    return (FragmentConnectingBinding)inflateInternal(inflater, R.layout.fragment_connecting, null, false, component);
  }
}
