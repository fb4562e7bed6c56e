/*
 * Shows one category of gift props as a paged view with a page indicator under it. The fragment's
 * arguments carry the page data under "extra_data" and a "source" flag. The flag picks the count
 * background and the default icon handed to the adapter, and the click listener set on the
 * fragment before its view exists is passed into that adapter.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.gift.page;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanrevel.live.R;
import com.lanrevel.live.callback.ItemClickListener;
import com.lanrevel.live.data.model.chat.VPBProp;
import com.lanrevel.live.databinding.FragmentGiftBinding;
import com.lanrevel.live.module.base.BaseFragment;
import com.lanrevel.live.module.live.adapter.PropsAdapter;

import java.util.List;

public class GiftFragment extends BaseFragment {

    /**
     * Built again in every onViewCreated call, so it stays null until the view has been created.
     */
    public PropsAdapter propsAdapter;
    private FragmentGiftBinding fragmentGiftBinding;
    /**
     * Must be assigned before the view is created, because onViewCreated hands its current value
     * to the new adapter; a later assignment never reaches that adapter.
     */
    public ItemClickListener<VPBProp> onItemClickListener;

    @Override
    protected View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        fragmentGiftBinding = FragmentGiftBinding.inflate(inflater, container, false);
        return fragmentGiftBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        boolean isSource = getArguments().getBoolean("source", false);
        // A true source flag selects the green count background and the plain question icon; false
        // selects the two sales variants.
        int commonGiftCountBg = isSource ? R.drawable.common_shape_bg_green_4dp : R.drawable.common_shape_bg_blue_4dp_sales;
        int normalIconId = isSource ? R.drawable.f_svg_ic_question : R.drawable.f_svg_ic_question_sale;
        propsAdapter = new PropsAdapter(getActivity(), onItemClickListener, commonGiftCountBg, normalIconId);
        // Each element is one page of props, as built by the partition in GiftFragmentAdapter; the
        // raw List type is used because the bundle only returns a Serializable.
        List vpbPropsList = (List) getArguments().getSerializable("extra_data");

        propsAdapter.setData(vpbPropsList);
        fragmentGiftBinding.viewPager.setAdapter(propsAdapter);
        fragmentGiftBinding.ciIndicator.setViewPager(fragmentGiftBinding.viewPager);
        fragmentGiftBinding.viewPager.setCurrentItem(0);
        // Tells the indicator that the data changed so it redraws its marks for the pages just
        // set.
        fragmentGiftBinding.ciIndicator.getDataSetObserver().onChanged();
    }
}
