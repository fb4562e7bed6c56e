/*
 * Builds one GiftFragment per prop category for a paged tab view. For each page it keeps only the
 * category's active props, sorts them by ascending priority, and splits them into groups of eight.
 * The groups, the source flag and the click listener go into the new fragment through its
 * arguments and fields. Page titles come from the category names, and every page reports
 * POSITION_NONE, so a data change rebuilds all pages.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.gift.page;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.lanrevel.live.callback.ItemClickListener;
import com.lanrevel.live.data.model.chat.PropCategory;
import com.lanrevel.live.data.model.chat.VPBProp;
import com.lanrevel.live.util.AppUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GiftFragmentAdapter extends FragmentStatePagerAdapter {

    /**
     * Page order follows this list; getCount, getItem and getPageTitle read it directly each time.
     */
    public List<PropCategory> categoryList;

    /**
     * Copied into each fragment as it is built, so a new value reaches only fragments built
     * afterwards.
     */
    public ItemClickListener<VPBProp> onItemClickListener;
    /**
     * Sent to each fragment as its "source" argument, which picks that page's colour and icon set.
     */
    public boolean source = false;

    public GiftFragmentAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.categoryList = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return categoryList.size();
    }

    @Override
    public Fragment getItem(int position) {
        // A position outside the list yields a null fragment instead of an exception.
        if (position >= 0 && position < categoryList.size()) {
            PropCategory category = categoryList.get(position);
            ArrayList<VPBProp> vpbProps = new ArrayList<>();
            // A null category produces a fragment built from an empty prop list.
            if (category != null) {
                for (VPBProp props : category.getVpbProps()) {
                    if (props.isActive) {
                        vpbProps.add(props);
                    }
                }
            }

            Collections.sort(vpbProps, new Comparator<VPBProp>() {
                @Override
                public int compare(VPBProp o1, VPBProp o2) {
                    // Ascending priority: props with priorities 3, 1 and 2 end up in the order 1,
                    // 2, 3.
                    return o1.priority - o2.priority;
                }
            });
            // The sorted props are grouped with a group size of 8, and each resulting list becomes
            // one page inside GiftFragment.
            ArrayList<List<VPBProp>> data = AppUtils.partitionList(vpbProps, 8);
            GiftFragment fragment = new GiftFragment();
            Bundle args = new Bundle();
            args.putSerializable("extra_data", data);
            args.putBoolean("source", source);
            fragment.setArguments(args);
            fragment.onItemClickListener = onItemClickListener;
            return fragment;
        } else {
            return null;
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position >= 0 && position < categoryList.size()) {
            // Out-of-range positions get an empty title.
            return categoryList.get(position).getCategoryName();
        }
        return "";
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager discard and rebuild every page when the data set changes,
        // so new category lists, listeners and source flags take effect.
        return POSITION_NONE;
    }

}
