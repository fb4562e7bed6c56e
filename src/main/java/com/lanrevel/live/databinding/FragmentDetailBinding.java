/*
 * Exposes each identified view of a detail screen layout as a public final field, plus a nested
 * HeaderDetailBinding for an included layout. The concrete subclass fills every field once in its
 * constructor. The static bind and inflate overloads either attach to an already inflated view or
 * inflate a new tree. The short forms fetch DataBindingUtil's default component and delegate to
 * the deprecated forms that take a component explicitly. Every overload passes the same layout id,
 * so they must be changed together.
 */
package com.lanrevel.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;

public abstract class FragmentDetailBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView callLottie;

  @NonNull
  public final ConstraintLayout clToolBar;

  /**
   * Holds the included layout's own binding rather than a view, so its views are reached through
   * header.
   */
  @NonNull
  public final HeaderDetailBinding header;

  @NonNull
  public final ConstraintLayout headerInfo;

  @NonNull
  public final Space intercept;

  @NonNull
  public final ImageView ivAnchorOnline;

  @NonNull
  public final SimpleDraweeView ivAvatar;

  @NonNull
  public final LinearLayout llAnchorOnline;

  @NonNull
  public final TextView tvAnchorOnline;

  @NonNull
  public final TextView tvNameTop;

  @NonNull
  public final TextView tvVideoCall;

  @NonNull
  public final ImageView viewBack;

  @NonNull
  public final ConstraintLayout viewMessage;

  @NonNull
  public final ImageView viewMore;

  @NonNull
  public final View viewTop;

  @NonNull
  public final ConstraintLayout viewVideoChat;

  /**
   * The subclass passes these views positionally from its slot array, so reordering parameters
   * here also requires reordering its casts. _localFieldCount tells ViewDataBinding how many
   * observed fields the subclass tracks.
   */
  protected FragmentDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView callLottie, ConstraintLayout clToolBar, HeaderDetailBinding header,
      ConstraintLayout headerInfo, Space intercept, ImageView ivAnchorOnline,
      SimpleDraweeView ivAvatar, LinearLayout llAnchorOnline, TextView tvAnchorOnline,
      TextView tvNameTop, TextView tvVideoCall, ImageView viewBack, ConstraintLayout viewMessage,
      ImageView viewMore, View viewTop, ConstraintLayout viewVideoChat) {
    super(_bindingComponent, _root, _localFieldCount);
    this.callLottie = callLottie;
    this.clToolBar = clToolBar;
    this.header = header;
    this.headerInfo = headerInfo;
    this.intercept = intercept;
    this.ivAnchorOnline = ivAnchorOnline;
    this.ivAvatar = ivAvatar;
    this.llAnchorOnline = llAnchorOnline;
    this.tvAnchorOnline = tvAnchorOnline;
    this.tvNameTop = tvNameTop;
    this.tvVideoCall = tvVideoCall;
    this.viewBack = viewBack;
    this.viewMessage = viewMessage;
    this.viewMore = viewMore;
    this.viewTop = viewTop;
    this.viewVideoChat = viewVideoChat;
  }

  /**
   * Attaches to a view already inflated from this layout, using the default component.
   */
  public static FragmentDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates under root, attaching only when attachToRoot is true, and uses the default
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind resolves a binding for this layout id, and the cast assumes that
    // binding is a FragmentDetailBinding.
    return (FragmentDetailBinding)bind(component, view, 2131493043);
  }

  @Deprecated
  @NonNull
  public static FragmentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null; the result is cast on the same assumption as bind.
    return (FragmentDetailBinding)inflateInternal(inflater, 2131493043, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // The shortest form: it takes no parent and uses the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the tree comes back detached and its root layout params
    // are not resolved against any parent.
    return (FragmentDetailBinding)inflateInternal(inflater, 2131493043, null, false, component);
  }
}
