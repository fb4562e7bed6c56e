/*
 * Exposes the 26 views of the header_detail layout as final fields. These include a Banner, two
 * FlexboxLayouts, two FrameLayouts, an ObservableScrollView, a FollowingView, two plain Views and
 * a set of TextViews and ImageViews. The static bind and inflate methods give
 * R.layout.header_detail to the ViewDataBinding base class, which builds HeaderDetailBindingImpl
 * and passes every view through the protected constructor. That subclass supplies nsvHeader as the
 * layout's root and the other fields from slots matched by view id. Overloads without a component
 * use DataBindingUtil's default component and forward to the deprecated forms.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.lanrevel.live.R;
import com.lanrevel.live.module.detail.view.FollowingView;
import com.lanrevel.live.module.detail.view.ObservableScrollView;
import com.youth.banner.Banner;

public abstract class HeaderDetailBinding extends ViewDataBinding {
  /**
   * Declared as a Space, so it takes part in layout but draws nothing.
   */
  @NonNull
  public final Space anchor;

  @NonNull
  public final Banner banner;

  @NonNull
  public final ConstraintLayout clInfo;

  @NonNull
  public final FlexboxLayout fblFavourite;

  @NonNull
  public final FlexboxLayout fblLanguage;

  @NonNull
  public final FrameLayout flAdContainer;

  @NonNull
  public final FrameLayout frContainer;

  @NonNull
  public final ImageView ivAnchorOnline;

  @NonNull
  public final ImageView ivPrice;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final LinearLayout llAnchorOnline;

  /**
   * Filled from slot 0, so this scroll view is the root of the whole layout.
   */
  @NonNull
  public final ObservableScrollView nsvHeader;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View shadow1;

  @NonNull
  public final View shadow3;

  @NonNull
  public final TextView tvAbout;

  @NonNull
  public final TextView tvAboutLabel;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvAnchorOnline;

  @NonNull
  public final TextView tvBannerIndicator;

  @NonNull
  public final TextView tvCountry;

  @NonNull
  public final TextView tvFavouriteLabel;

  /**
   * Despite the tv prefix, the field type is FollowingView, not TextView.
   */
  @NonNull
  public final FollowingView tvFollow;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTitleLanguage;

  /**
   * Each parameter is stored unchanged in the field of the same name; _localFieldCount goes to the
   * base class, and the subclass passes 0.
   */
  protected HeaderDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Space anchor, Banner banner, ConstraintLayout clInfo, FlexboxLayout fblFavourite,
      FlexboxLayout fblLanguage, FrameLayout flAdContainer, FrameLayout frContainer,
      ImageView ivAnchorOnline, ImageView ivPrice, ImageView ivVip, LinearLayout llAnchorOnline,
      ObservableScrollView nsvHeader, View shadow1, View shadow3, TextView tvAbout,
      TextView tvAboutLabel, TextView tvAge, TextView tvAnchorOnline, TextView tvBannerIndicator,
      TextView tvCountry, TextView tvFavouriteLabel, FollowingView tvFollow, TextView tvId,
      TextView tvName, TextView tvPrice, TextView tvTitleLanguage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.anchor = anchor;
    this.banner = banner;
    this.clInfo = clInfo;
    this.fblFavourite = fblFavourite;
    this.fblLanguage = fblLanguage;
    this.flAdContainer = flAdContainer;
    this.frContainer = frContainer;
    this.ivAnchorOnline = ivAnchorOnline;
    this.ivPrice = ivPrice;
    this.ivVip = ivVip;
    this.llAnchorOnline = llAnchorOnline;
    this.nsvHeader = nsvHeader;
    this.shadow1 = shadow1;
    this.shadow3 = shadow3;
    this.tvAbout = tvAbout;
    this.tvAboutLabel = tvAboutLabel;
    this.tvAge = tvAge;
    this.tvAnchorOnline = tvAnchorOnline;
    this.tvBannerIndicator = tvBannerIndicator;
    this.tvCountry = tvCountry;
    this.tvFavouriteLabel = tvFavouriteLabel;
    this.tvFollow = tvFollow;
    this.tvId = tvId;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.tvTitleLanguage = tvTitleLanguage;
  }

  /**
   * Binds an already inflated header_detail root with the default component, which stays null
   * unless the app set one.
   */
  public static HeaderDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false, root only supplies layout params; with true, the inflated view is
   * also added to root.
   */
  @NonNull
  public static HeaderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HeaderDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The base class picks the binding registered for this layout id, so the cast holds; a view
    // whose layout tag does not match is rejected.
    return (HeaderDetailBinding)ViewDataBinding.bind(component, view, R.layout.header_detail);
  }

  @Deprecated
  @NonNull
  public static HeaderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here or in the null-parent variant below, so all of them inflate
    // the same layout id.
    return (HeaderDetailBinding)ViewDataBinding.inflateInternal(inflater, R.layout.header_detail, root, attachToRoot, component);
  }

  @NonNull
  public static HeaderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HeaderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent means the root ObservableScrollView's layout_ attributes are not applied until it
    // is attached to a container.
    return (HeaderDetailBinding)ViewDataBinding.inflateInternal(inflater, R.layout.header_detail, null, false, component);
  }
}
