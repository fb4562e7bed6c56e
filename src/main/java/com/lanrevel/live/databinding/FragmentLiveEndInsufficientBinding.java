/*
 * Wraps the fragment_live_end_insufficient layout in a binding whose public final fields give
 * direct access to its TextView, SimpleDraweeView and RecyclerView children. The constructor fills
 * those fields once, from views the concrete class has already mapped. All inflate and bind
 * overloads pass the same layout id and differ only in parent, attachment and binding component.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanrevel.live.R;

public abstract class FragmentLiveEndInsufficientBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final SimpleDraweeView ivAvatar;

  @NonNull
  public final SimpleDraweeView ivBg;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvUserId;

  /**
   * The argument order must match the order in which the concrete class passes its mapped views.
   * Swapping two views of the same type, such as the TextViews, would still compile but bind the
   * wrong view.
   */
  protected FragmentLiveEndInsufficientBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnConfirm, SimpleDraweeView ivAvatar, SimpleDraweeView ivBg, RecyclerView rvItems, TextView tvClose, TextView tvCount, TextView tvName, TextView tvUserId) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.ivAvatar = ivAvatar;
    this.ivBg = ivBg;
    this.rvItems = rvItems;
    this.tvClose = tvClose;
    this.tvCount = tvCount;
    this.tvName = tvName;
    this.tvUserId = tvUserId;
  }

  @NonNull
  public static FragmentLiveEndInsufficientBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default binding component, which the three-argument form leaves to
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLiveEndInsufficientBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLiveEndInsufficientBinding>inflateInternal(inflater, R.layout.fragment_live_end_insufficient, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLiveEndInsufficientBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLiveEndInsufficientBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the returned root is detached and has no container layout parameters.
    return ViewDataBinding.<FragmentLiveEndInsufficientBinding>inflateInternal(inflater, R.layout.fragment_live_end_insufficient, null, false, component);
  }

  public static FragmentLiveEndInsufficientBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLiveEndInsufficientBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of this layout.
    return (FragmentLiveEndInsufficientBinding)bind(component, view, R.layout.fragment_live_end_insufficient);
  }
}
