/*
 * Binds the field-less SearchItem to the item_search row; its only behaviour is to pass clicks on
 * mBtnRequest to the ItemClickListener supplied at construction. The holder takes its views from
 * the view binding once, when it is created.
 */
package com.lanrevel.live.module.discover.tab.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrevel.live.R;
import com.lanrevel.live.callback.ItemClickListener;
import com.lanrevel.live.databinding.ItemSearchBinding;
import com.lanrevel.live.module.discover.tab.item.SearchItem;

import me.drakeet.multitype.ItemViewBinder;

public class SearchHeaderItem extends ItemViewBinder<SearchItem, SearchHeaderItem.ItemSearchViewHolder> {

    private ItemClickListener listener;

    public SearchHeaderItem(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onBindViewHolder(@NonNull ItemSearchViewHolder holder, @NonNull SearchItem item) {
        // Reset on every bind so the recycled holder passes the current item; a click does nothing
        // when the listener is null.
        holder.mBtnRequest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(item);
                }
            }
        });
    }

    @NonNull
    @Override
    protected ItemSearchViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        View view = layoutInflater.inflate(R.layout.item_search, viewGroup, false);
        return new ItemSearchViewHolder(view);
    }

    public static class ItemSearchViewHolder extends RecyclerView.ViewHolder {

        ImageView mContent;
        ConstraintLayout mBtnRequest;

        public ItemSearchViewHolder(@NonNull View itemView) {
            super(itemView);
            // Both references come from the generated binding for item_search; mBtnRequest is the
            // one that receives the click handler in onBindViewHolder.
            ItemSearchBinding binding = ItemSearchBinding.bind(itemView);
            mContent = binding.content;
            mBtnRequest = binding.btnRequest;
        }
    }
}
