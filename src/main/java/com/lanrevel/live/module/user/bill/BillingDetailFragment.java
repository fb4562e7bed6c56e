/*
 * Hosts a two-page pager for the coin records screen, with the spending list first and the
 * recharge list second, each a child fragment held by a state pager adapter. createContentView
 * inflates the binding. onViewCreated then sets the toolbar title, pads the header to the status
 * bar height, fills mFragments, attaches the adapter to the pager and links the pager to the
 * header tab view. The adapter reads mFragments directly, so the order of that list decides both
 * page order and page titles.
 */
package com.lanrevel.live.module.user.bill;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.lanrevel.live.R;
import com.lanrevel.live.databinding.FragmentBillingDetailBinding;
import com.lanrevel.live.module.base.BaseFragment;
import com.lanrevel.live.module.base.BaseMarker;
import com.lanrevel.live.util.ResourceUtils;
import com.lanrevel.live.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class BillingDetailFragment extends BaseFragment<BaseMarker> {
    /**
     * Builds the arguments for newInstance, holding only the "fullscreen" flag set to false.
     */
    public static Bundle createBundle() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("fullscreen", false);
        return bundle;
    }


    public static BillingDetailFragment newInstance(Bundle args) {
        BillingDetailFragment fragment = new BillingDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }


    private FragmentBillingDetailBinding mFragmentBillingDetailBinding;
    /**
     * Page fragments in display order; index 0 has to be the spending page for getPageTitle to
     * give it the spending label.
     */
    private List<Fragment> mFragments = new ArrayList<Fragment>(2);
    private BillingPagerAdapter mPagerAdapter;

    @Override
    protected View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mFragmentBillingDetailBinding = FragmentBillingDetailBinding.inflate(inflater, container, false);
        return mFragmentBillingDetailBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mFragmentBillingDetailBinding.layoutDefaultTitle.toolBar.setTbTitle(R.string.coins_record);

        UiUtils.setHeightToStatusBar(mFragmentBillingDetailBinding.headSpace);

        mFragments.add(CoinsOutFragment.newInstance());
        mFragments.add(RecharegeFragment.newInstance());

        mPagerAdapter = new BillingPagerAdapter(getChildFragmentManager());
        // A limit of 2 with two pages keeps both child fragments alive, so switching tabs does not
        // tear down and reload a list.
        mFragmentBillingDetailBinding.viewPager.setOffscreenPageLimit(2);
        mFragmentBillingDetailBinding.viewPager.setAdapter(mPagerAdapter);
        mFragmentBillingDetailBinding.headview.setViewPager(mFragmentBillingDetailBinding.viewPager);
    }


    private class BillingPagerAdapter extends FragmentStatePagerAdapter {

        public BillingPagerAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments != null ? mFragments.size() : 0;
        }

        @Override
        @NonNull
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }


        @Override
        @Nullable
        public CharSequence getPageTitle(int position) {
            // Titles come by position: 0 gets the spending label and every other index gets the
            // chargeback label, so a third page would reuse the second title.
            return ResourceUtils.getStringRes(position == 0?R.string.coins_out:R.string.chargeback);
        }

    }

}
