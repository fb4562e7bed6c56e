/*
 * Builds the discovery screen: a collapsible language tab bar, a child list fragment for the
 * chosen language, and a banner carousel loaded once. The tab layout calls back into this
 * fragment, where choosing a language swaps in a new list fragment, search opens a host screen and
 * layout changes shift the motion constraint margins. Banners are fetched only for the first
 * default tab's refresh and only while the banner has no adapter. Tapping a banner routes its URI
 * through a deep-link handler that can start a direct purchase, whose result is shown as a toast.
 */
package com.lanrevel.live.module.discover;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.lanrevel.live.R;
import com.lanrevel.live.activity.BaseActivity;
import com.lanrevel.live.activity.HostActivity;
import com.lanrevel.live.app.deeplink.UriDeepLinkHandler;
import com.lanrevel.live.data.api.ApiCalls;
import com.lanrevel.live.data.model.discover.FontConfig;
import com.lanrevel.live.data.model.discover.TabInfo;
import com.lanrevel.live.data.model.other.BannerEntity;
import com.lanrevel.live.databinding.FragmentDiscoveryBinding;
import com.lanrevel.live.module.base.BaseFragment;
import com.lanrevel.live.module.billing.DirectPurchaseViewModel;
import com.lanrevel.live.module.billing.PurchaseViewModel;
import com.lanrevel.live.module.discover.tab.HomeTabLayout;
import com.lanrevel.live.module.discover.tab.TabConfigStore;
import com.lanrevel.live.module.discover.tab.item.LanguageItem;
import com.lanrevel.live.module.discover.view.DiscoverBannerAdapter;
import com.lanrevel.live.module.discover.view.RTLCircleIndicator;
import com.lanrevel.live.module.search.SearchFragment;
import com.lanrevel.live.util.AppUtils;
import com.lanrevel.live.util.ToastUtils;
import com.lanrevel.live.util.UiUtils;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.listener.OnBannerListener;

import java.util.List;

public class DiscoveryFragment extends BaseFragment implements HomeTabLayout.HomeTabCallback {
  private static final String TAG = "DiscoveryFragment";
  private FragmentDiscoveryBinding mBinding;
  /**
   * Last list fragment placed in the container, kept so refresh can forward to it; null until a
   * language is chosen.
   */
  private DiscoverListFragment discoverListFragment;

  public static DiscoveryFragment newInstance() {
    return new DiscoveryFragment();
  }

  @Override
  protected View createContentView(LayoutInflater inflater,
      @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    mBinding = FragmentDiscoveryBinding.inflate(inflater, container, false);
    return mBinding.getRoot();
  }

  @Override
  public void onClickLanguageItem(LanguageItem item) {
    // A new fragment replaces the old one on every tap, even for the same language code.
    discoverListFragment = DiscoverListFragment.newInstance(item.code);
    FragmentTransaction ft = getChildFragmentManager().beginTransaction();
    ft.replace(R.id.fr_container, discoverListFragment);
    // Allowing state loss lets the swap go through after state has been saved, at the cost of it
    // not being restored.
    ft.commitAllowingStateLoss();
  }

  @Override
  public void onClickSearch() {
    HostActivity.launch(getContext(), 10, SearchFragment.createBundle(null));
  }

  public void onRefreshSuccess(String key) {
    // An adapter already set means banners are showing, so later refreshes skip the fetch.
    if (mBinding.banner.getAdapter() != null) {
      return;
    }
    List<TabInfo> tabs = TabConfigStore.defaultTabs;
    // Only the first default tab's refresh triggers the fetch; for example, with a first key of
    // "a", a refresh for "b" returns here.
    if (tabs == null
        || tabs.get(0) == null
        || !TabConfigStore.defaultTabs.get(0).key.equals(key)) {
      return;
    }
    ApiCalls.fetchBanners(items -> showBanners(items));
  }

  @Override
  public void onResume() {
    super.onResume();
    // Folds the tab bar each time the fragment comes back into view.
    mBinding.homeTab.fold();
  }

  private void showBanners(List items) {
    FragmentActivity activity = getActivity();
    // The banner callback arrives later, so it is dropped once the activity is finished or the
    // view is gone.
    if (!UiUtils.isActivityAlive(activity) || getView() == null) {
      return;
    }
    if (AppUtils.isCollectionEmpty(items)) {
      mBinding.banner.setVisibility(View.GONE);
    } else {
      // The purchase view model is scoped to this fragment and set up with the activity and child
      // fragment manager before the deep-link handler gets it.
      PurchaseViewModel dpVm = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(
          DirectPurchaseViewModel.class);
      dpVm.setUp(activity, getChildFragmentManager(), TAG);
      dpVm.resultLiveData.observe(getViewLifecycleOwner(), result -> {
        if (!result.success) {
          ToastUtils.makeToast(activity, R.string.top_up_failed, 0).show();
        } else {
          ToastUtils.makeToast(activity, R.string.already_bought, 0).show();
        }
      });
      // The activity is cast to BaseActivity, so this screen must be hosted by one.
      UriDeepLinkHandler uriDeepLinkHandler = new UriDeepLinkHandler((BaseActivity) activity, TAG, dpVm);
      BannerAdapter bannerAdapter = new DiscoverBannerAdapter(items);
      // Each item is treated as a BannerEntity and its uri is handed to the deep-link handler on
      // tap.
      bannerAdapter.setOnBannerListener(
          (OnBannerListener<BannerEntity>) (data, position) -> uriDeepLinkHandler.handleUri(data.uri));
      // The lifecycle observer ties the banner to the view's lifecycle rather than the fragment's.
      mBinding.banner.setScrollTime(1000)
          .addBannerLifecycleObserver(getViewLifecycleOwner())
          .setIndicator(new RTLCircleIndicator(activity))
          .setAdapter(bannerAdapter);
      mBinding.banner.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    UiUtils.addStatusBarPadding(mBinding.headView);
    // Tab config must load before initData reads defaultTabs below.
    TabConfigStore.loadTabConfig();
    FontConfig fontConfig = new FontConfig();
    fontConfig.mediumTypeface = Typeface.create("sans-serif", Typeface.NORMAL);
    fontConfig.blackTypeface = Typeface.create("sans-serif", Typeface.BOLD);
    fontConfig.spanSmall = 2;
    fontConfig.spanLarge = 4;
    // Registers this fragment for tab callbacks before the tabs are built.
    mBinding.homeTab.setHomeTabInterface(this);
    mBinding.homeTab.initData(TabConfigStore.defaultTabs, fontConfig);
  }


  public void refresh() {
    // Does nothing until a language has been chosen.
    if (discoverListFragment != null) {
      discoverListFragment.refreshData();
    }
  }

  @Override
  public void updateLayoutParams(int marginTop) {
    // The same top offset goes on the guide and, as a gone margin, on the container in both the
    // start and end constraint sets, so it holds at either end of the motion transition.
    mBinding.motionContainer.getConstraintSet(R.id.start).setMargin(R.id.guide, ConstraintSet.TOP, marginTop);
    mBinding.motionContainer.getConstraintSet(R.id.end).setMargin(R.id.guide, ConstraintSet.TOP, marginTop);
    mBinding.motionContainer.getConstraintSet(R.id.end).setGoneMargin(R.id.container, ConstraintSet.TOP, marginTop);
    mBinding.motionContainer.getConstraintSet(R.id.start).setGoneMargin(R.id.container, ConstraintSet.TOP, marginTop);
  }
}
