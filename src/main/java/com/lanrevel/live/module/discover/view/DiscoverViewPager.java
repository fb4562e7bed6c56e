/*
 * A right-to-left aware pager that hosts three DiscoverListFragment pages, for the recommend, hot
 * and new lists, along with their titles. The constructors only create the two lists.
 * init(Fragment) must be called next to fill them and attach the adapter, whose pages live in the
 * given fragment's child fragment manager.
 */
package com.lanrevel.live.module.discover.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.lanrevel.live.R;
import com.lanrevel.live.module.discover.DiscoverListFragment;
import com.lanrevel.live.widget.rtlviewpager.RtlViewPager;

import java.util.ArrayList;
import java.util.List;

public class DiscoverViewPager extends RtlViewPager  {

    public List<Fragment> mFragments;
    public List<String> mTitles;
    public FragmentAdapter mPagerAdapter;

    public DiscoverViewPager(Context context) {
        super(context);
        init();
    }

    public DiscoverViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mFragments = new ArrayList<>();
        mTitles = new ArrayList<>();
    }

    /**
     * Titles and fragments are appended in step, so index i of mTitles names the page at index i
     * of mFragments; each call appends three more of each.
     */
    public void init(Fragment fragment) {
        mTitles.add(getContext().getResources().getString(R.string.now_room_pager));
        mFragments.add(DiscoverListFragment.newInstance("recommend"));

        mTitles.add(getContext().getResources().getString(R.string.hot_room_pager));
        mFragments.add(DiscoverListFragment.newInstance("hot"));

        mTitles.add(getContext().getResources().getString(R.string.new_room_pager));
        mFragments.add(DiscoverListFragment.newInstance("new"));

        mPagerAdapter = new FragmentAdapter(fragment.getChildFragmentManager());
        // With three pages, a limit of 3 covers every other page from any position, so no fragment
        // is torn down while swiping.
        setOffscreenPageLimit(3);
        setAdapter(mPagerAdapter);
    }


    class FragmentAdapter extends FragmentStatePagerAdapter {
        public FragmentAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments == null ? 0 : mFragments.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles.get(position);
        }
    }
}
