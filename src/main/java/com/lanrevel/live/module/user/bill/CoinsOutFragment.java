/*
 * Shows paged coin spending records grouped by day, using the base recycler fragment's refresh and
 * load-more flow. requestListData fetches one page of 20 records synchronously. CoinsOutViewHolder
 * renders each group as a date title above a container with one row per entry, and createItemView
 * builds each row.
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
import com.lanrevel.live.data.model.billing.CoinsOutItem;
import com.lanrevel.live.databinding.ItemCoinsOutBinding;
import com.lanrevel.live.databinding.LayoutBillingDetailViewBinding;
import com.lanrevel.live.module.base.BaseMarker;
import com.lanrevel.live.module.base.ItemViewFactory;
import com.lanrevel.live.module.base.RecycleViewFragment;
import com.lanrevel.live.util.DateUtils;
import com.lanrevel.live.util.ResourceUtils;
import com.lanrevel.live.util.network.RetrofitClient;

import java.util.Date;

import retrofit2.Call;

public class CoinsOutFragment extends RecycleViewFragment<CoinsOutItem, BaseMarker> {
    /**
     * Sets the load-at-start, refresh and load-more flags in the arguments.
     */
    public static CoinsOutFragment newInstance() {
        CoinsOutFragment fragment = new CoinsOutFragment();
        Bundle args = new Bundle();
        args.putBoolean("arg_load_on_start", true);
        args.putBoolean("arg_need_refresh", true);
        args.putBoolean("NEED_LOAD_MORE", true);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected ItemViewFactory createViewHolder(int itemType) {
        return new CoinsOutViewHolder();
    }


    @Override
    protected ApiResponse requestListData(boolean refresh, int curItemsNumber, int page) {

        ApiResponse<ListItemData<CoinsOutItem>> apiResponse = null;
        try {
            // Fetches page `page` with a page size of 20; call.execute() blocks the calling thread
            // until a response or an exception arrives.
            Call<ApiResponse<ListItemData<CoinsOutItem>>> call = RetrofitClient.getInstance().create(PayApi.class).getRecords(page, 20, 0);
            apiResponse = call.execute().body();
            if (!ApiResponseHandler.handleApiError(apiResponse)) {
                return apiResponse;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Every path returns a non-null response. A thrown exception or a null body yields an
        // empty response with error set to false, while a non-null body is returned as is, whether
        // or not handleApiError flagged it.
        if (apiResponse == null) {
            apiResponse = new ApiResponse();
            apiResponse.setError(false);
        }
        return apiResponse;
    }


    class CoinsOutViewHolder implements ItemViewFactory<CoinsOutItem> {

        private LayoutInflater inflater;
        private ItemCoinsOutBinding binding;


        public CoinsOutViewHolder() {
            // The row inflater is captured here once, so mActivity must already be set when the
            // holder is built.
            inflater = LayoutInflater.from(mActivity);
        }


        @Override
        public View createView(LayoutInflater inflater, ViewGroup parent) {
            return inflater.inflate(R.layout.item_coins_out, parent, false);
        }

        private View createItemView(CoinsOutItem.ItemsBean item, ViewGroup parent) {
            LayoutBillingDetailViewBinding itemView = LayoutBillingDetailViewBinding.inflate(inflater);
            // A type of 2 picks the exchange icon and the exchange message; any other type gets
            // the balance icon and the withdrawal message.
            boolean internal = item.getType() == 2;
            itemView.ivIcon.setImageResource(internal ? R.drawable.icon_exchange : R.drawable.icon_balance);
            try {
                // Multiplying by 1000 treats the time as seconds, which Date needs as
                // milliseconds, so 1,700 becomes 1,700,000 ms. A formatting failure is only logged
                // and leaves the time text unset.
                Date date = new Date(item.getTime() * 1000L);

                itemView.tvTime.setText(DateUtils.formatDate(date, "HH:mm"));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            itemView.tvName.setText(ResourceUtils.formatString(internal ? R.string.balance_exchange_msg : R.string.balance_withdraw_successfully, item.getToUid()));
            itemView.tvCount.setText(String.format("- %d",item.getCoins()));
            return itemView.getRoot();
        }

        @Override
        public void findViews(View convertView, int viewType) {
            // The holder keeps one binding and replaces it on each call, so bindViewData always
            // draws into the view bound last.
            binding = ItemCoinsOutBinding.bind(convertView);
        }

        @Override
        public void bindViewData(int pos, CoinsOutItem item,int index) {
            binding.tvTitle.setText(item.getDate());
            // Clears rows left from earlier data before rebuilding; otherwise a recycled view
            // would stack old and new rows.
            binding.llContainer.removeAllViews();
            for (CoinsOutItem.ItemsBean items : item.getItems()) {
                View itemView = createItemView(items, binding.llContainer);
                binding.llContainer.addView(itemView);
            }
        }
    }

}
