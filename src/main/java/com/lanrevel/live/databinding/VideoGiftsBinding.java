/*
 * Exposes the nine id-bearing views of the video_gifts layout, including a TabLayout, a ViewPager
 * and a plain View named vTouch. It also provides the static factories that create or attach this
 * binding. Because no variables are declared, callers reach the views only through these final
 * fields. Overloads without a component use DataBindingUtil's default and forward to the
 * deprecated forms, which call inflateInternal or the inherited bind with this layout's id.
 */
package com.lanrevel.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lanrevel.live.R;

public abstract class VideoGiftsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomContent;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final FrameLayout countDownView;

  /**
   * tabLayout and viewPager are held as separate fields; any linking of the tabs to the pager
   * happens outside this binding.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvCoins;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final TextView tvRecharge;

  @NonNull
  public final View vTouch;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Views arrive already cast by a subclass in this exact parameter order. Swapping two TextViews,
   * or two layouts of the same type, in that order would still compile but put views in the wrong
   * fields.
   */
  protected VideoGiftsBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout bottomContent, ConstraintLayout clContainer, FrameLayout countDownView, TabLayout tabLayout, TextView tvCoins, TextView tvCountDown, TextView tvRecharge, View vTouch, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomContent = bottomContent;
    this.clContainer = clContainer;
    this.countDownView = countDownView;
    this.tabLayout = tabLayout;
    this.tvCoins = tvCoins;
    this.tvCountDown = tvCountDown;
    this.tvRecharge = tvRecharge;
    this.vTouch = vTouch;
    this.viewPager = viewPager;
  }

  @NonNull
  public static VideoGiftsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoGiftsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VideoGiftsBinding>inflateInternal(inflater, R.layout.video_gifts, root, attachToRoot, component);
  }

  @NonNull
  public static VideoGiftsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoGiftsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, leaving the caller to add the returned root to a container.
    return ViewDataBinding.<VideoGiftsBinding>inflateInternal(inflater, R.layout.video_gifts, null, false, component);
  }

  public static VideoGiftsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoGiftsBinding bind(@NonNull View view, @Nullable Object component) {
    return (VideoGiftsBinding)bind(component, view, R.layout.video_gifts);
  }
}
