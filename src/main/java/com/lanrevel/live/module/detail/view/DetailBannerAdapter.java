/*
 * Feeds a banner carousel with image URIs, one inflated detail-banner item per string, so the list
 * order sets the slide order.
 */
package com.lanrevel.live.module.detail.view;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrevel.live.R;
import com.lanrevel.live.databinding.ItemDetailBannerBinding;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class DetailBannerAdapter extends BannerAdapter<String, DetailBannerAdapter.ViewHolder> {

  public DetailBannerAdapter(List<String> list) {
    super(list);
  }

  public static class ViewHolder extends RecyclerView.ViewHolder {
    /**
     * Kept so onBindView can reach the image view directly.
     */
    ItemDetailBannerBinding mBinding;

    public ViewHolder(ItemDetailBannerBinding binding) {
      super(binding.getRoot());
      this.mBinding = binding;
    }
  }

  @Override
  public ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
    // attachToRoot is false because the banner's RecyclerView attaches the item view itself.
    ItemDetailBannerBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent
            .getContext()),
        R.layout.item_detail_banner,
        parent,
        false);
    return new ViewHolder(binding);
  }

  @Override
  public void onBindView(ViewHolder holder, String data, int position, int size) {
    // Holders are reused, so each bind replaces whatever image the view showed before.
    holder.mBinding.ivPhoto.setImageURI(data);
  }
}
