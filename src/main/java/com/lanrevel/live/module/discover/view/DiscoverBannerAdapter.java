/*
 * Feeds BannerEntity pages to a banner widget and shows each page as either an SVGA animation or a
 * Fresco image. onCreateHolder inflates the item_discover_banner binding and ties the SVGA
 * animation to the view's window attachment. onBindView then picks one of the two views for each
 * entity and loads content into it.
 */
package com.lanrevel.live.module.discover.view;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lanrevel.live.R;
import com.lanrevel.live.data.model.other.BannerEntity;
import com.lanrevel.live.databinding.ItemDiscoverBannerBinding;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.youth.banner.adapter.BannerAdapter;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

public class DiscoverBannerAdapter extends BannerAdapter<BannerEntity, DiscoverBannerAdapter.ViewHolder> {

    public DiscoverBannerAdapter(List<BannerEntity> datas) {
        super(datas);
    }

    /**
     * Parses the SVGA file asynchronously from the URL; on success it sets the result as the
     * view's drawable and starts playback. An empty URL, a malformed URL or a parse error leaves
     * the view as it was.
     */
    private void loadSVGAImage(SVGAImageView giftAnimView, String imageUrl) {
        if (!TextUtils.isEmpty(imageUrl)) {
            try {
                SVGAParser.Companion.shareParser().decodeFromURL(new URL(imageUrl), new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(@NonNull SVGAVideoEntity videoItem) {
                        SVGADrawable drawable = new SVGADrawable(videoItem);
                        giftAnimView.setImageDrawable(drawable);
                        giftAnimView.startAnimation();
                    }

                    @Override
                    public void onError() {

                    }
                }, null);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Passing the view's current controller as the old one lets Fresco reuse it when the holder is
     * rebound; auto-play starts animated images once they load.
     */
    private void loadWebpImage(SimpleDraweeView simpleDraweeView, String imageUrl) {
        DraweeController draweeController = Fresco.newDraweeControllerBuilder()
                .setUri(imageUrl)
                .setAutoPlayAnimations(true)
                .setOldController(simpleDraweeView.getController())
                .build();

        simpleDraweeView.setController(draweeController);
    }

    @Override
    public void onBindView(ViewHolder holder, BannerEntity banner, int position, int size) {
        // A non-empty svga field wins over thumbnail: an entity with both set shows only the SVGA
        // view, while one with an empty svga shows thumbnail in iv. Each branch hides the other
        // view because holders are reused across pages.
        if (!TextUtils.isEmpty(banner.svga)) {
            holder.mBinding.iv.setVisibility(View.GONE);
            holder.mBinding.svgaAnimView.setVisibility(View.VISIBLE);
            loadSVGAImage(holder.mBinding.svgaAnimView, banner.svga);
        } else {
            holder.mBinding.iv.setVisibility(View.VISIBLE);
            holder.mBinding.svgaAnimView.setVisibility(View.GONE);
            loadWebpImage(holder.mBinding.iv, banner.thumbnail);
        }
    }

    @Override
    public ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        ItemDiscoverBannerBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_discover_banner, parent, false);
        // Registered once per holder rather than per bind, so listeners do not pile up; the
        // animation stops while the page is off the window and restarts when it returns.
        binding.svgaAnimView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                binding.svgaAnimView.startAnimation();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                binding.svgaAnimView.stopAnimation();
            }
        });
        return new ViewHolder(binding);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ItemDiscoverBannerBinding mBinding;

        public ViewHolder(ItemDiscoverBannerBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
        }
    }
}
