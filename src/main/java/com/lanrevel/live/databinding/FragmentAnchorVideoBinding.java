/*
 * Exposes four views of the fragment_anchor_video layout as final fields: the ImageView ivMask,
 * the FrameLayout layer, a ProgressBar and an ExoVideoView from the app's player package. The
 * static inflate and bind overloads all resolve to ViewDataBinding.inflateInternal or bind with
 * R.layout.fragment_anchor_video. The non-deprecated ones supply DataBindingUtil's default
 * component. A subclass finds the views and passes them to the protected constructor.
 */
package com.lanrevel.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrevel.live.R;
import com.lanrevel.live.widget.player.ExoVideoView;

public abstract class FragmentAnchorVideoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivMask;

  @NonNull
  public final FrameLayout layer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ExoVideoView videoView;

  /**
   * Each view is typed to its concrete class, so callers can use videoView as an ExoVideoView
   * without a cast.
   */
  protected FragmentAnchorVideoBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivMask, FrameLayout layer, ProgressBar progressBar, ExoVideoView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivMask = ivMask;
    this.layer = layer;
    this.progressBar = progressBar;
    this.videoView = videoView;
  }

  @NonNull
  public static FragmentAnchorVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAnchorVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The component argument is typed Object and passed unchanged to inflateInternal.
    return ViewDataBinding.<FragmentAnchorVideoBinding>inflateInternal(inflater, R.layout.fragment_anchor_video, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAnchorVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAnchorVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the caller must attach the returned root itself.
    return ViewDataBinding.<FragmentAnchorVideoBinding>inflateInternal(inflater, R.layout.fragment_anchor_video, null, false, component);
  }

  public static FragmentAnchorVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAnchorVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated view; view is expected to be the root of fragment_anchor_video.
    return (FragmentAnchorVideoBinding)bind(component, view, R.layout.fragment_anchor_video);
  }
}
