/*
 * Binds a LanguageItem to the item_language_header row in a multitype list. onCreateViewHolder
 * inflates the layout, and the holder pulls its views from the view binding. onBindViewHolder then
 * writes the title, the selection styling and the vip badge, and installs a click handler.
 * Clicking a vip item while the account is not vip launches VipSubActivity instead of reaching the
 * listener; every other click passes the item to the ItemClickListener given to the constructor.
 */
package com.lanrevel.live.module.discover.tab.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrevel.live.R;
import com.lanrevel.live.app.core.AccountBalance;
import com.lanrevel.live.callback.ItemClickListener;
import com.lanrevel.live.databinding.ItemLanguageHeaderBinding;
import com.lanrevel.live.module.billing.vip.VipSubActivity;
import com.lanrevel.live.module.discover.tab.item.LanguageItem;
import com.lanrevel.live.util.ResourceUtils;

import me.drakeet.multitype.ItemViewBinder;

public class LanguageHeaderItem extends ItemViewBinder<LanguageItem, LanguageHeaderItem.ItemLanguageHeaderViewHolder> {

    private ItemClickListener listener;

    public LanguageHeaderItem(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onBindViewHolder(@NonNull ItemLanguageHeaderViewHolder holder, @NonNull LanguageItem item) {
        holder.mContent.setText(item.title);
        // The handler is reinstalled on every bind; otherwise a recycled holder would report the
        // item it showed before.
        holder.mBtnRequest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For a vip item, when AccountBalance says the account is not vip, VipSubActivity
                // is launched with "language" and the method returns, so the listener never
                // receives the item.
                if (item.vip && !AccountBalance.getInstance().isVip()) {
                    VipSubActivity.launch(holder.mContent.getContext(), "language");
                    return;
                }
                if (listener != null) {
                    listener.onItemClick(item);
                }
            }
        });

        // Both branches set typeface, colour and mView visibility, so a recycled holder never
        // keeps the look of a previous item; mView is visible only on the selected row.
        if (item.selected) {
            holder.mContent.setTypeface(item.selectedTypeface);
            holder.mContent.setTextColor(ResourceUtils.getColor(R.color.color021));
            holder.mView.setVisibility(View.VISIBLE);
        } else {
            holder.mContent.setTypeface(item.normalTypeface);
            holder.mContent.setTextColor(ResourceUtils.getColor(R.color.color677));
            holder.mView.setVisibility(View.GONE);
        }

        holder.mIvVip.setVisibility(item.vip ? View.VISIBLE : View.GONE);
    }

    @NonNull
    @Override
    protected ItemLanguageHeaderViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        View view = layoutInflater.inflate(R.layout.item_language_header, viewGroup, false);
        return new ItemLanguageHeaderViewHolder(view);
    }

    public static class ItemLanguageHeaderViewHolder extends RecyclerView.ViewHolder {

        TextView mContent;
        ConstraintLayout mBtnRequest;
        View mView;
        ImageView mIvVip;

        public ItemLanguageHeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            ItemLanguageHeaderBinding binding = ItemLanguageHeaderBinding.bind(itemView);
            mContent = binding.content;
            mBtnRequest = binding.btnRequest;
            mView = binding.view;
            mIvVip = binding.ivVip;
        }
    }
}
