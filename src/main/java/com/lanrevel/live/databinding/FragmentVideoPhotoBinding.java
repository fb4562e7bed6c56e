/*
 * Exposes the four views of the fragment_video_photo layout (two ImageViews, a TextView and a
 * ViewPager) as final fields. It offers static factories that inflate the layout or attach to an
 * existing root. Short overloads supply DataBindingUtil's default component and delegate to
 * deprecated variants. Those variants pass R.layout.fragment_video_photo to ViewDataBinding, so
 * the instance returned is whatever is registered for that layout id.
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
import androidx.viewpager.widget.ViewPager;

import com.lanrevel.live.R;

public abstract class FragmentVideoPhotoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivReport;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final ViewPager vp;

  /**
   * Views come in field order (ivClose, ivReport, tvDesc, vp) and are assigned once.
   * _localFieldCount sizes ViewDataBinding's tracking of observable fields.
   */
  protected FragmentVideoPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivClose, ImageView ivReport, TextView tvDesc, ViewPager vp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.ivReport = ivReport;
    this.tvDesc = tvDesc;
    this.vp = vp;
  }

  @NonNull
  public static FragmentVideoPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVideoPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root contributes layout params only, and the caller adds the view.
    return ViewDataBinding.<FragmentVideoPhotoBinding>inflateInternal(inflater, R.layout.fragment_video_photo, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentVideoPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Parent-less inflation with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVideoPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The root view is returned detached, and its layout params are left unresolved.
    return ViewDataBinding.<FragmentVideoPhotoBinding>inflateInternal(inflater, R.layout.fragment_video_photo, null, false, component);
  }

  public static FragmentVideoPhotoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVideoPhotoBinding bind(@NonNull View view, @Nullable Object component) {
    // Only valid for a root inflated from fragment_video_photo, since the result is cast to this
    // type.
    return (FragmentVideoPhotoBinding)bind(component, view, R.layout.fragment_video_photo);
  }
}
