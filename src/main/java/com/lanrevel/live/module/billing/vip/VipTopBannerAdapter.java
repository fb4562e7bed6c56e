/*
 * Feeds the privilege banner ViewPager one page per PrivilegeDescription. Each page's view is
 * built on first request and cached by position in mViews. instantiateItem adds the cached view to
 * the container and returns the view itself as the page key, which isViewFromObject compares by
 * identity. destroyItem only detaches the view, so a page that scrolls back into range reuses the
 * same view.
 */
package com.lanrevel.live.module.billing.vip;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.lanrevel.live.databinding.VipTopPagerBinding;
import com.lanrevel.live.util.ResourceUtils;
import com.lanrevel.live.util.UiUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VipTopBannerAdapter extends PagerAdapter {
    /**
     * Never cleared, so each built page lives as long as the adapter.
     */
    private Map<Integer,View> mViews = new HashMap<>();
    private Context mContext;
    private List<VipSubViewModel.PrivilegeDescription> vipBeanList;
    private VipTopPagerBinding vipTopPagerBinding;

    public VipTopBannerAdapter(Context context, List<VipSubViewModel.PrivilegeDescription> vipBeanList){
        this.mContext = context;
        this.vipBeanList = vipBeanList;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View)object);
    }

    @Override
    public int getCount() {
        // A null list gives zero pages.
        return vipBeanList != null ? vipBeanList.size() : 0;
    }

    private View createViewByPosition(int position){
        // Inflated without a parent; the field keeps only the last page built.
        vipTopPagerBinding = VipTopPagerBinding.inflate(LayoutInflater.from(mContext),null,false);
        VipSubViewModel.PrivilegeDescription vipBean = vipBeanList.get(position);
        ViewGroup.LayoutParams params = vipTopPagerBinding.ivImage.getLayoutParams();
        int width = UiUtils.getScreenWidth(mContext);
        // The image spans the screen width and is 0.85 of it tall, so a 1080px-wide screen gives
        // 918px.
        int height = (int) (width * 0.85);
        params.height = height;
        params.width = width;
        vipTopPagerBinding.ivImage.setLayoutParams(params);
        vipTopPagerBinding.ivImage.setImageResource(vipBean.imageRes);
        vipTopPagerBinding.ivTitle.setText(vipBean.titleRes);
        vipTopPagerBinding.ivTitle.setTextColor(ResourceUtils.getColor(vipBean.titleColorRes));
        vipTopPagerBinding.ivContent.setText(vipBean.contentRes);
        return vipTopPagerBinding.getRoot();
    }


    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        if (mViews.get(position) == null){
            View view = createViewByPosition(position);
            mViews.put(position,view);
        }
        container.addView(mViews.get(position));
        return mViews.get(position);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
