/*
 * Exposes the views of the fragment_face_connect layout as final fields and holds one bindable
 * variable: a FaceLiveFragment.ConnectingClickHandler named click. The views include two
 * ConstraintLayout groups, three guidelines, avatar and cover images shown through
 * SimpleDraweeView, several Lottie animations, a PhoneLabelView, and TextView and FrameLayout
 * controls. Static inflate and bind overloads resolve to ViewDataBinding.inflateInternal or bind
 * with R.layout.fragment_face_connect, and the short forms supply DataBindingUtil's default
 * component. getClick reads mClick, while writing it is left to the abstract setClick.
 */
package com.lanrevel.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import com.lanrevel.live.module.live.ui.FaceLiveFragment;
import com.lanrevel.live.module.live.view.PhoneLabelView;
import com.lanrevel.live.widget.AppearLottieAnimationView;

public abstract class FragmentFaceConnectBinding extends ViewDataBinding {
  @NonNull
  public final AppearLottieAnimationView callingAnim;

  @NonNull
  public final ConstraintLayout groupCall;

  @NonNull
  public final ConstraintLayout groupConnect;

  /**
   * Guideline views only position other views inside a ConstraintLayout and draw nothing
   * themselves. This holds for guideCenterH and guideVideoBottom too.
   */
  @NonNull
  public final Guideline guideCenter;

  @NonNull
  public final Guideline guideCenterH;

  @NonNull
  public final Guideline guideVideoBottom;

  /**
   * SimpleDraweeView is Fresco's image view, which loads its image from a URI. The same applies to
   * ivAvatarUser and ivCover.
   */
  @NonNull
  public final SimpleDraweeView ivAvatarAnchor;

  @NonNull
  public final SimpleDraweeView ivAvatarUser;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final SimpleDraweeView ivCover;

  @NonNull
  public final ImageView ivHeart;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final PhoneLabelView labelView;

  /**
   * matchBoom, matchLove and viewShake are plain LottieAnimationView, while callingAnim uses the
   * app's AppearLottieAnimationView subclass.
   */
  @NonNull
  public final LottieAnimationView matchBoom;

  @NonNull
  public final LottieAnimationView matchLove;

  @NonNull
  public final TextView tvCalling;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final FrameLayout videoLayout;

  @NonNull
  public final ImageView viewAnswer;

  @NonNull
  public final FrameLayout viewCall;

  @NonNull
  public final ImageView viewCancel;

  @NonNull
  public final TextView viewConnecting;

  @NonNull
  public final TextView viewContinue;

  @NonNull
  public final FrameLayout viewMessage;

  @NonNull
  public final ImageView viewReject;

  @NonNull
  public final LottieAnimationView viewShake;

  @NonNull
  public final View viewTop;

  @Bindable
  protected FaceLiveFragment.ConnectingClickHandler mClick;

  /**
   * Twenty-eight positional view arguments share types such as ImageView, TextView, FrameLayout
   * and Guideline, so a swapped pair would still compile. The order must match the field list.
   */
  protected FragmentFaceConnectBinding(Object _bindingComponent, View _root, int _localFieldCount, AppearLottieAnimationView callingAnim, ConstraintLayout groupCall, ConstraintLayout groupConnect, Guideline guideCenter, Guideline guideCenterH, Guideline guideVideoBottom, SimpleDraweeView ivAvatarAnchor, SimpleDraweeView ivAvatarUser, ImageView ivBg, SimpleDraweeView ivCover, ImageView ivHeart, ImageView ivTitle, PhoneLabelView labelView, LottieAnimationView matchBoom, LottieAnimationView matchLove, TextView tvCalling, TextView tvPrice, TextView tvTitle, FrameLayout videoLayout, ImageView viewAnswer, FrameLayout viewCall, ImageView viewCancel, TextView viewConnecting, TextView viewContinue, FrameLayout viewMessage, ImageView viewReject, LottieAnimationView viewShake, View viewTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.callingAnim = callingAnim;
    this.groupCall = groupCall;
    this.groupConnect = groupConnect;
    this.guideCenter = guideCenter;
    this.guideCenterH = guideCenterH;
    this.guideVideoBottom = guideVideoBottom;
    this.ivAvatarAnchor = ivAvatarAnchor;
    this.ivAvatarUser = ivAvatarUser;
    this.ivBg = ivBg;
    this.ivCover = ivCover;
    this.ivHeart = ivHeart;
    this.ivTitle = ivTitle;
    this.labelView = labelView;
    this.matchBoom = matchBoom;
    this.matchLove = matchLove;
    this.tvCalling = tvCalling;
    this.tvPrice = tvPrice;
    this.tvTitle = tvTitle;
    this.videoLayout = videoLayout;
    this.viewAnswer = viewAnswer;
    this.viewCall = viewCall;
    this.viewCancel = viewCancel;
    this.viewConnecting = viewConnecting;
    this.viewContinue = viewContinue;
    this.viewMessage = viewMessage;
    this.viewReject = viewReject;
    this.viewShake = viewShake;
    this.viewTop = viewTop;
  }

  @Nullable
  public FaceLiveFragment.ConnectingClickHandler getClick() {
    // Returns null if no handler has been stored.
    return mClick;
  }

  /**
   * This is abstract, so the concrete binding decides how the handler is stored and applied to the
   * views.
   */
  public abstract void setClick(@Nullable FaceLiveFragment.ConnectingClickHandler click);

  @NonNull
  public static FragmentFaceConnectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component; attachToRoot true adds the inflated view
    // to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFaceConnectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The component is typed Object and passed unchanged.
    return ViewDataBinding.<FragmentFaceConnectBinding>inflateInternal(inflater, R.layout.fragment_face_connect, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFaceConnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFaceConnectBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the inflated root is unattached and gets no parent layout params.
    return ViewDataBinding.<FragmentFaceConnectBinding>inflateInternal(inflater, R.layout.fragment_face_connect, null, false, component);
  }

  public static FragmentFaceConnectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFaceConnectBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects this binding class, so the cast expects view to be the root of
    // fragment_face_connect.
    return (FragmentFaceConnectBinding)bind(component, view, R.layout.fragment_face_connect);
  }
}
