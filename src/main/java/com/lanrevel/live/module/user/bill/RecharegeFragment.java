/*
 * Shows paged recharge orders grouped by day, reusing the spending list's row layouts.
 * requestListData fetches 20 orders per page synchronously. RechargeViewHolder draws each group as
 * a date title above one row per order, giving subscriptions the VIP icon and label and other
 * purchases the purchase icon and the recharge label.
 */
package com.lanrevel.live.module.user.bill;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanrevel.live.R;
import com.lanrevel.live.data.ApiResponse;
import com.lanrevel.live.data.api.ApiResponseHandler;
import com.lanrevel.live.data.api.PayApi;
import com.lanrevel.live.data.model.ListItemData;
import com.lanrevel.live.data.model.billing.RechargeItem;
import com.lanrevel.live.databinding.ItemCoinsOutBinding;
import com.lanrevel.live.databinding.LayoutBillingDetailViewBinding;
import com.lanrevel.live.module.base.BaseMarker;
import com.lanrevel.live.module.base.ItemViewFactory;
import com.lanrevel.live.module.base.RecycleViewFragment;
import com.lanrevel.live.module.billing.bi.iab.model.SkuType;
import com.lanrevel.live.util.DateUtils;
import com.lanrevel.live.util.ResourceUtils;
import com.lanrevel.live.util.network.RetrofitClient;

import java.util.Date;

import retrofit2.Call;

public class RecharegeFragment extends RecycleViewFragment<RechargeItem, BaseMarker> {
    public static RecharegeFragment newInstance() {
        RecharegeFragment fragment = new RecharegeFragment();
        Bundle args = new Bundle();
        args.putBoolean("arg_load_on_start", true);
        args.putBoolean("arg_need_refresh", true);
        args.putBoolean("NEED_LOAD_MORE", true);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected ItemViewFactory createViewHolder(int itemType) {
        return new RechargeViewHolder();
    }


    @Override
    protected ApiResponse requestListData(boolean refresh, int curItemsNumber, int page) {

        ApiResponse<ListItemData<RechargeItem>> apiResponse = null;
        try {
            // Requests page `page` at 20 per page; execute() blocks the calling thread until the
            // server answers or the call throws.
            Call<ApiResponse<ListItemData<RechargeItem>>> call = RetrofitClient.getInstance().create(PayApi.class).getRechargeOrders(page, 20);
            apiResponse = call.execute().body();
            if (!ApiResponseHandler.handleApiError(apiResponse)) {
                return apiResponse;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A null body or a caught exception falls through to an empty response with error false,
        // so callers never receive null. A non-null body is returned even when handleApiError
        // reports an error.
        if (apiResponse == null) {
            apiResponse = new ApiResponse();
            apiResponse.setError(false);
        }
        return apiResponse;
    }


    class RechargeViewHolder implements ItemViewFactory<RechargeItem> {

        private LayoutInflater inflater;
        private ItemCoinsOutBinding binding;


        public RechargeViewHolder() {
            // Captures the inflater from mActivity once, so the activity must be attached when the
            // holder is created.
            inflater = LayoutInflater.from(mActivity);
        }


        @Override
        public View createView(LayoutInflater inflater, ViewGroup parent) {
            return inflater.inflate(R.layout.item_coins_out, parent, false);
        }

        private View createItemView(RechargeItem.ItemsBean item, ViewGroup parent) {
            LayoutBillingDetailViewBinding itemView = LayoutBillingDetailViewBinding.inflate(inflater);

            // Compares the order type to the subscription key ignoring case, so any casing of that
            // key matches; getType must be non-null here.
            boolean isSybscription =item.getType().equalsIgnoreCase(SkuType.SUBS.key);

            itemView.ivIcon.setImageResource(isSybscription ? R.drawable.icon_vip : R.drawable.icon_purchase);
            try {
                // Pay time times 1000 turns seconds into the milliseconds Date expects, so 60
                // becomes 60,000. A formatting error is only logged.
                Date date = new Date(item.getPayTime() * 1000L);
                itemView.tvTime.setText(DateUtils.formatDate(date, "HH:mm"));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            itemView.tvName.setText(ResourceUtils.getStringRes(isSybscription?R.string.live_reminder_vip:R.string.coins_recharge));
            // %s inserts the price's string form after a minus and a dollar sign with no numeric
            // formatting, so 4.99 shows as "- $4.99".
            itemView.tvCount.setText(String.format("- $%s", item.getPrice()));
            return itemView.getRoot();
        }

        @Override
        public void findViews(View convertView, int viewType) {
            // Uses the spending row binding class because both lists inflate item_coins_out.
            binding = ItemCoinsOutBinding.bind(convertView);
        }

        @Override
        public void bindViewData(int pos, RechargeItem item,int index) {
            binding.tvTitle.setText(item.getDate());
            // Rows from an earlier bind are removed first, so a recycled view shows only this
            // day's orders.
            binding.llContainer.removeAllViews();
            for (RechargeItem.ItemsBean items : item.getItems()) {
                View itemView = createItemView(items, binding.llContainer);
                binding.llContainer.addView(itemView);
            }
        }
    }
}
