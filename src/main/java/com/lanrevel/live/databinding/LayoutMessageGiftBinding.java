/*
 * Binding for the message gift panel: a tab layout and an RtlViewPager for browsing, a coin count
 * text, a recharge button, and several frame and linear containers, all exposed as final fields.
 * The static bind and inflate factories tie a view or inflater to R.layout.layout_message_gift.
 * The short overloads fill in DataBindingUtil's default component and forward to deprecated
 * overloads that take an explicit component. Those overloads call the ViewDataBinding base helpers
 * and cast the result to this type. A concrete subclass locates the eight views and passes them to
 * the protected constructor in its fixed alphabetical parameter order.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.lanrevel.live.R;
import com.lanrevel.live.widget.rtlviewpager.RtlViewPager;

public abstract class LayoutMessageGiftBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout btmLayout;

  @NonNull
  public final TextView btnRecharge;

  @NonNull
  public final LinearLayout clContainer;

  @NonNull
  public final FrameLayout fmtContainer;

  @NonNull
  public final FrameLayout giftRootLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvCoins;

  @NonNull
  public final RtlViewPager viewPager;

  /**
   * Parameters are in alphabetical order, not layout order, so a subclass must match each view to
   * its parameter by name; giftRootLayout is the layout root.
   */
  protected LayoutMessageGiftBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout btmLayout, TextView btnRecharge, LinearLayout clContainer,
      FrameLayout fmtContainer, FrameLayout giftRootLayout, TabLayout tabLayout,
      TextView tvCoins, RtlViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btmLayout = btmLayout;
    this.btnRecharge = btnRecharge;
    this.clContainer = clContainer;
    this.fmtContainer = fmtContainer;
    this.giftRootLayout = giftRootLayout;
    this.tabLayout = tabLayout;
    this.tvCoins = tvCoins;
    this.viewPager = viewPager;
  }

  public static LayoutMessageGiftBinding bind(@NonNull View view) {
    // Forwards with the default component, so plain callers need no component of their own.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutMessageGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutMessageGiftBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of a layout_message_gift hierarchy; the base bind resolves the
    // binding for that layout id and the result is cast here.
    return (LayoutMessageGiftBinding)bind(component, view, R.layout.layout_message_gift);
  }

  @Deprecated
  @NonNull
  public static LayoutMessageGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The inflater reads the gift layout; when attachToRoot is true and root is non-null, the
    // panel is added to root.
    return (LayoutMessageGiftBinding)inflateInternal(inflater, R.layout.layout_message_gift, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutMessageGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutMessageGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must add the returned root view to a container
    // itself.
    return (LayoutMessageGiftBinding)inflateInternal(inflater, R.layout.layout_message_gift, null, false, component);
  }
}
