/*
 * Exposes the views of the fragment_face layout as final fields, including a FaceLayout, a
 * ShowVideoWrapPlayer and two Lottie heart animations. Two of the fields, cover and loading, are
 * nested bindings for layouts included inside it. Static inflate and bind overloads all resolve to
 * ViewDataBinding.inflateInternal or bind with R.layout.fragment_face, and the short forms add
 * DataBindingUtil's default component. A subclass finds every view and included binding and passes
 * all fifteen to the protected constructor.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.lanrevel.live.R;
import com.lanrevel.live.module.faceu.player.ShowVideoWrapPlayer;
import com.lanrevel.live.module.faceu.view.FaceLayout;

public abstract class FragmentFaceBinding extends ViewDataBinding {
  @NonNull
  public final View cameraMask;

  /**
   * This is the binding of an included layout, not a view. Its own views are reached through this
   * object.
   */
  @NonNull
  public final LayoutFaceCoverBinding cover;

  /**
   * coverVip is typed as plain View, so only View methods apply without a cast.
   */
  @NonNull
  public final View coverVip;

  @NonNull
  public final View coverVipLeft;

  @NonNull
  public final TextView empty;

  @NonNull
  public final FaceLayout fl;

  @NonNull
  public final ImageView icVipLeft;

  @NonNull
  public final ImageView ivSelfVip;

  @NonNull
  public final LottieAnimationView leftHeart;

  /**
   * This is the second included-layout binding. Like cover, it runs its own binding pass.
   */
  @NonNull
  public final LayoutFaceLoadingBinding loading;

  @NonNull
  public final ShowVideoWrapPlayer matchVideo;

  @NonNull
  public final View noSoundLeft;

  @NonNull
  public final LottieAnimationView rightHeart;

  @NonNull
  public final TextView tvLeave;

  @NonNull
  public final FrameLayout videoLayoutContainer;

  /**
   * Fifteen positional arguments share types such as View, ImageView, LottieAnimationView and
   * TextView, so two swapped arguments would still compile. The order must match the field list.
   */
  protected FragmentFaceBinding(Object _bindingComponent, View _root, int _localFieldCount, View cameraMask, LayoutFaceCoverBinding cover, View coverVip, View coverVipLeft, TextView empty, FaceLayout fl, ImageView icVipLeft, ImageView ivSelfVip, LottieAnimationView leftHeart, LayoutFaceLoadingBinding loading, ShowVideoWrapPlayer matchVideo, View noSoundLeft, LottieAnimationView rightHeart, TextView tvLeave, FrameLayout videoLayoutContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cameraMask = cameraMask;
    this.cover = cover;
    this.coverVip = coverVip;
    this.coverVipLeft = coverVipLeft;
    this.empty = empty;
    this.fl = fl;
    this.icVipLeft = icVipLeft;
    this.ivSelfVip = ivSelfVip;
    this.leftHeart = leftHeart;
    this.loading = loading;
    this.matchVideo = matchVideo;
    this.noSoundLeft = noSoundLeft;
    this.rightHeart = rightHeart;
    this.tvLeave = tvLeave;
    this.videoLayoutContainer = videoLayoutContainer;
  }

  @NonNull
  public static FragmentFaceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the deprecated overload with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFaceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFaceBinding>inflateInternal(inflater, R.layout.fragment_face, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFaceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the caller attaches the root itself.
    return ViewDataBinding.<FragmentFaceBinding>inflateInternal(inflater, R.layout.fragment_face, null, false, component);
  }

  public static FragmentFaceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFaceBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects this binding class, so view must be the root of fragment_face for the
    // cast to hold.
    return (FragmentFaceBinding)bind(component, view, R.layout.fragment_face);
  }
}
