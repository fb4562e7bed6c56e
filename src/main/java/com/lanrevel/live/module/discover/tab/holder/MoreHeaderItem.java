/*
 * Binds a MoreItem to the item_language_more row. The holder pulls its views from the view
 * binding, and each bind styles the text as selected or not and routes clicks on mBtnRequest to
 * the ItemClickListener. Unlike the language row, it takes no title from the item and applies no
 * vip check, so every click reaches the listener when one was given.
 */
package com.lanrevel.live.module.discover.tab.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrevel.live.R;
import com.lanrevel.live.callback.ItemClickListener;
import com.lanrevel.live.databinding.ItemLanguageMoreBinding;
import com.lanrevel.live.module.discover.tab.item.MoreItem;
import com.lanrevel.live.util.ResourceUtils;

import me.drakeet.multitype.ItemViewBinder;

public class MoreHeaderItem extends ItemViewBinder<MoreItem, MoreHeaderItem.ItemLanguageMoreViewHolder> {

    private ItemClickListener listener;

    public MoreHeaderItem(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onBindViewHolder(@NonNull ItemLanguageMoreViewHolder holder, @NonNull MoreItem item) {
        // Set on each bind so a recycled holder forwards the item it now shows; with a null
        // listener the click does nothing.
        holder.mBtnRequest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(item);
                }
            }
        });

        // Every branch writes typeface, colour and mView visibility, overwriting whatever state a
        // previous bind left on the holder.
        if (item.selected) {
            holder.mContent.setTypeface(item.selectedTypeface);
            holder.mContent.setTextColor(ResourceUtils.getColor(R.color.color021));
            holder.mView.setVisibility(View.VISIBLE);
        } else {
            holder.mContent.setTypeface(item.normalTypeface);
            holder.mContent.setTextColor(ResourceUtils.getColor(R.color.color677));
            holder.mView.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    protected ItemLanguageMoreViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        View view = layoutInflater.inflate(R.layout.item_language_more, viewGroup, false);
        return new ItemLanguageMoreViewHolder(view);
    }

    public static class ItemLanguageMoreViewHolder extends RecyclerView.ViewHolder {

        TextView mContent;
        ConstraintLayout mBtnRequest;
        View mView;

        public ItemLanguageMoreViewHolder(@NonNull View itemView) {
            super(itemView);
            // Views are copied out of the binding once per holder; the binding itself is not kept.
            ItemLanguageMoreBinding binding = ItemLanguageMoreBinding.bind(itemView);
            mContent = binding.content;
            mBtnRequest = binding.btnRequest;
            mView = binding.view;
        }
    }
}
