/*
 * Exposes the nine views of the fragment_videos layout (three RecyclerViews and six TextViews) as
 * final fields, and offers static bind and inflate entry points that pass the layout id to the
 * ViewDataBinding base class. The base class builds the concrete binding,
 * FragmentVideosBindingImpl, which fills these fields through the protected constructor. The
 * overloads without a component argument fetch the default component from DataBindingUtil and
 * forward to the deprecated overloads that take it explicitly.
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
import androidx.recyclerview.widget.RecyclerView;

import com.lanrevel.live.R;

public abstract class FragmentVideosBinding extends ViewDataBinding {
  /**
   * Each view field is assigned exactly once, in the constructor, from the view the subclass found
   * by id in the inflated layout.
   */
  @NonNull
  public final RecyclerView rvOncam;

  @NonNull
  public final RecyclerView rvPrivateVideo;

  @NonNull
  public final RecyclerView rvPublicVideo;

  @NonNull
  public final TextView tvOncamLabel;

  @NonNull
  public final TextView tvOncamMore;

  @NonNull
  public final TextView tvPrivateLabel;

  @NonNull
  public final TextView tvPrivateMore;

  @NonNull
  public final TextView tvPublicLabel;

  @NonNull
  public final TextView tvPublicMore;

  /**
   * _localFieldCount goes straight to the base class, which uses it to size its table of
   * observable-field listeners; the subclass passes 0.
   */
  protected FragmentVideosBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvOncam, RecyclerView rvPrivateVideo, RecyclerView rvPublicVideo,
      TextView tvOncamLabel, TextView tvOncamMore, TextView tvPrivateLabel,
      TextView tvPrivateMore, TextView tvPublicLabel, TextView tvPublicMore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvOncam = rvOncam;
    this.rvPrivateVideo = rvPrivateVideo;
    this.rvPublicVideo = rvPublicVideo;
    this.tvOncamLabel = tvOncamLabel;
    this.tvOncamMore = tvOncamMore;
    this.tvPrivateLabel = tvPrivateLabel;
    this.tvPrivateMore = tvPrivateMore;
    this.tvPublicLabel = tvPublicLabel;
    this.tvPublicMore = tvPublicMore;
  }

  /**
   * Binds a view already inflated from fragment_videos, using the default component, which stays
   * null unless the app installed one.
   */
  public static FragmentVideosBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root only supplies layout params unless attachToRoot is true, in which case the inflated view
   * is also added to root.
   */
  @NonNull
  public static FragmentVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVideosBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the base class looks up the binding class registered for this layout
    // id; a view whose layout tag does not match the layout is rejected rather than bound.
    return (FragmentVideosBinding)ViewDataBinding.bind(component, view, R.layout.fragment_videos);
  }

  @Deprecated
  @NonNull
  public static FragmentVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentVideosBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_videos, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentVideosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the layout_ attributes on the layout's root get
    // no parent params until the view is added somewhere.
    return (FragmentVideosBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_videos, null, false, component);
  }
}
