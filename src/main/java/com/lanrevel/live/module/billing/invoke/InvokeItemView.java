/*
 * Row view for one payment option, built from a PrePaymentItem. The constructor stores the click
 * listener and inflates the layout into this FrameLayout. bindItem then sets the checked state,
 * icon, optional reward text and bonus amount. Tapping an unchecked row notifies the listener with
 * its item and then checks the box; tapping a checked row does nothing.
 */
package com.lanrevel.live.module.billing.invoke;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.lanrevel.live.callback.ItemClickListener;
import com.lanrevel.live.databinding.InvokeItemLayoutBinding;
import com.lanrevel.live.module.billing.channel.base.PrePaymentItem;

import java.util.Locale;

/**
 * 支付类型item
 */
public class InvokeItemView extends FrameLayout {

    public InvokeItemLayoutBinding binding;

    /**
     * Called on each tap of an unchecked row; it is not null-checked, so it has to be supplied.
     */
    public ItemClickListener<PrePaymentItem> listener;

    public InvokeItemView(@NonNull Context context, ItemClickListener<PrePaymentItem> itemClickListener) {
        super(context);
        listener = itemClickListener;
        initView();
    }

    private void initView() {
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Attaches the inflated layout directly to this view, so binding.getRoot() is this
        // FrameLayout's child.
        binding = InvokeItemLayoutBinding.inflate(LayoutInflater.from(getContext()), this, true);
    }

    public void bindItem(PrePaymentItem item) {
        binding.paySelect.setChecked(item.selected);
        binding.imIcon.setImageURI(item.title);

        // A null reward description hides the text; any non-null value, even an empty one, is
        // shown.
        if (item.rewardDescription != null) {
            binding.tvPrice.setText(item.rewardDescription);
            binding.tvPrice.setVisibility(VISIBLE);
        } else {
            binding.tvPrice.setVisibility(GONE);
        }
        // The bonus shows as "+N" with US-locale digits, for example 50 shows "+50"; zero or less
        // hides the whole container.
        if (item.rewardAmount > 0) {
            binding.rewardCoin.setText(String.format(Locale.US, "+%d", item.rewardAmount));
            binding.llContainer.setVisibility(VISIBLE);
        } else {
            binding.llContainer.setVisibility(GONE);
        }

        binding.getRoot().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!binding.paySelect.isChecked()) {
                    listener.onItemClick(item);
                    // The box is checked after the listener call, so the listener sees the row
                    // still unchecked.
                    binding.paySelect.setChecked(!binding.paySelect.isChecked());
                }
            }
        });

        binding.flag.setVisibility(VISIBLE);
    }
}
