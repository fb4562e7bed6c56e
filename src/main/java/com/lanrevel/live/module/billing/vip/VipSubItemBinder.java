/*
 * Binds each VipSkuItem into a card in the plan grid. onBindViewHolder fills the coin reward,
 * title, duration and prices from the item and styles the card by its recommended flag. A card tap
 * is forwarded to the ItemClickListener; in VipSubActivity that moves the recommended flag and
 * redraws the grid. The view holder looks up the card's views once through the generated binding
 * class.
 */
package com.lanrevel.live.module.billing.vip;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrevel.live.R;
import com.lanrevel.live.callback.ItemClickListener;
import com.lanrevel.live.databinding.VipSubItemLayoutBinding;
import com.lanrevel.live.module.billing.purchase.SkuItem;
import com.lanrevel.live.util.ResourceUtils;

import me.drakeet.multitype.ItemViewBinder;

public class VipSubItemBinder extends ItemViewBinder<VipSkuItem, VipSubItemBinder.VipSubItemViewHolder> {

    public ItemClickListener<VipSkuItem> listener;
    public VipSubItemBinder(ItemClickListener<VipSkuItem> listener, VipSubViewModel vipSubViewModel) {
        this.listener = listener;
    }

    @NonNull
    @Override
    protected VipSubItemViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.vip_sub_item_layout,parent,false);
        return new VipSubItemViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull VipSubItemViewHolder viewHolder, @NonNull VipSkuItem model) {
        SkuItem sItem = model.skuItem;
        // A model without a SkuItem gets no text, styling or click handling from this method.
        if (sItem != null) {
            int rewardCounts = sItem.rewardCounts;
            // A positive reward shows as "+N", so 50 becomes "+50". Otherwise the badge is
            // INVISIBLE and keeps its space, while an empty title below is GONE and collapses.
            if (rewardCounts > 0) {
                viewHolder.addCoinText.setText(String.format("+%s", rewardCounts));
                viewHolder.addCoinText.setVisibility(View.VISIBLE);
            } else {
                viewHolder.addCoinText.setVisibility(View.INVISIBLE);
            }

            if (!TextUtils.isEmpty(model.title)) {
                viewHolder.discountText.setText(model.title);
                viewHolder.discountText.setVisibility(View.VISIBLE);
            } else {
                viewHolder.discountText.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(model.duration)) {
                viewHolder.monthsText.setText(model.duration);
            }
            // Both price lines are written only when a per-day price is present; the total price
            // is not checked on its own.
            if (!TextUtils.isEmpty(model.perDayPrice)) {
                viewHolder.newPriceText.setText(model.perDayPrice);
                viewHolder.totalPriceText.setText(model.price);
            }
            viewHolder.topContainer.setBackground(ResourceUtils.getDrawable(R.drawable.vip_sub_item_top));
            // Recommended marks the selected card: it switches the bottom background, both text
            // colours and the card colour. Every bind sets all four, so a recycled card does not
            // keep the other state.
            if (model.recommended) {
                viewHolder.bottomContainer.setBackground(ResourceUtils.getDrawable(R.drawable.sub_item_bottom_choose));
                viewHolder.totalPriceText.setTextColor(ResourceUtils.getColor(2131100238));
                viewHolder.newPriceText.setTextColor(ResourceUtils.getColor(2131100236));
                viewHolder.cardView.setCardBackgroundColor(ResourceUtils.getColor(R.color.sub_item_cardview_bg_choose));
            } else {
                viewHolder.bottomContainer.setBackground(ResourceUtils.getDrawable(R.drawable.sub_item_bottom));
                viewHolder.totalPriceText.setTextColor(ResourceUtils.getColor(R.color.dialog_text_normal_des));
                viewHolder.newPriceText.setTextColor(ResourceUtils.getColor(R.color.deeper_discount_color));
                viewHolder.cardView.setCardBackgroundColor(ResourceUtils.getColor(R.color.white));
            }


            // The listener is set again on each bind so that a recycled card reports the model it
            // currently shows.
            viewHolder.cardView.setOnClickListener(view -> onRowClick(model,view));
        }
    }

    private void onRowClick(VipSkuItem model,View view) {
        dispatchItemClick(model,view);
    }

    /**
     * Calls the listener without a null check, so the constructor must receive one. The clicked
     * view is not passed on.
     */
    public void dispatchItemClick(VipSkuItem model,View view) {
        listener.onItemClick(model);
    }


    static class VipSubItemViewHolder extends RecyclerView.ViewHolder {

        CardView cardView;
        ConstraintLayout topContainer;
        TextView addCoinText;
        TextView monthsText;
        TextView discountText;
        LinearLayout bottomContainer;
        TextView totalPriceText;
        TextView newPriceText;

        /**
         * Looks up the card views once through the generated binding, so binds do not search the
         * view hierarchy each time.
         */
        public VipSubItemViewHolder(@NonNull View itemView) {
            super(itemView);
            VipSubItemLayoutBinding binding = VipSubItemLayoutBinding.bind(itemView);
            this.cardView = binding.parent;
            this.topContainer = binding.bTop;
            this.monthsText = binding.nMonths;
            this.discountText = binding.nDiscount;
            TextView vipTrialDays = binding.vipTrialDays;
            this.bottomContainer = binding.bBottom;
            this.totalPriceText = binding.totalPrice;
            this.newPriceText = binding.newPrice;
            LinearLayout vipTrialLl = binding.vipTrialLl;
            this.addCoinText = binding.tvAddCoin;
        }
    }
}
