/*
 * Shows a full-screen dialog that lists coin packages and passes each item click to a purchase
 * view model. On view creation it reads an optional product id, observes the view model's item
 * list and purchase result, and then requests the items. The first item list creates the adapter,
 * and later lists replace the adapter's contents in place. The adapter picks one of four holder
 * kinds per item. A shared countdown singleton drives the first-recharge row: each tick rewrites
 * that row's timer, and the stop callback removes the row. Account events refresh the balance
 * label, and show() and onDestroy() set and clear shared app state around the dialog's life.
 */
package com.lanrevel.live.module.billing.coin;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrevel.live.R;
import com.lanrevel.live.app.AppState;
import com.lanrevel.live.app.core.AccountBalance;
import com.lanrevel.live.app.event.AccountEvent;
import com.lanrevel.live.app.event.EventPoster;
import com.lanrevel.live.databinding.CoinStoreLayoutBinding;
import com.lanrevel.live.databinding.ItemCoinStoreBestOfferBinding;
import com.lanrevel.live.databinding.ItemCoinStoreBinding;
import com.lanrevel.live.databinding.ItemFirstRechargeLayoutBinding;
import com.lanrevel.live.module.base.AbstractAdapter;
import com.lanrevel.live.module.base.BaseDialogFragment;
import com.lanrevel.live.module.base.ItemViewFactory;
import com.lanrevel.live.module.billing.PurchaseViewModel;
import com.lanrevel.live.module.billing.purchase.SkuItem;
import com.lanrevel.live.module.billing.purchase.SkuPlacement;
import com.lanrevel.live.module.helper.CountDownManager;
import com.lanrevel.live.module.helper.ShowNotifier;
import com.lanrevel.live.util.AppUtils;
import com.lanrevel.live.util.LocaleManager;
import com.lanrevel.live.util.ResourceUtils;
import com.lanrevel.live.util.ToastUtils;
import com.lanrevel.live.util.UiUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CoinStoreFragment extends BaseDialogFragment implements CountDownManager.CountDownListener {

    public static final String TAG = "CoinStore";
    private CoinStoreLayoutBinding mBinding;
    private CoinStoreViewModel mViewModel;

    private CoinStoreAdapter coinStoreAdapter;
    private BillingDialogListener mBillingDialogListener;
    /**
     * Product to buy automatically after a reload. It is cleared after the first reload that finds
     * the billing helper connected, so the automatic purchase is tried at most once per fragment.
     */
    private String mProductId;

    @Override
    public void onStartTime(int totalSecond) {

    }

    @Override
    public void onTime(int remainingTime) {
        // Searches the adapter's own list rather than the view model's, so the position found
        // matches what the RecyclerView is showing.
        if (coinStoreAdapter == null || coinStoreAdapter.getListData() == null) return;
        SkuItem firstRechargeSkuItem = null;
        List<SkuItem> list = coinStoreAdapter.getListData();
        for (SkuItem skuItem : list) {
            if (skuItem.skuPlacement == SkuPlacement.FIRST_RECHARGE.value) {
                firstRechargeSkuItem = skuItem;
                break;
            }
        }
        if (firstRechargeSkuItem != null) {
            int index = list.indexOf(firstRechargeSkuItem);
            // A row that is scrolled off screen has no holder, so the tick is skipped. The timer
            // text catches up on a later tick once the row is laid out again.
            RecyclerView.ViewHolder viewHolder = mBinding.recycleView.findViewHolderForAdapterPosition(index);
            if (viewHolder != null) {
                // The cast holds because getItemViewType gives every first-recharge item type 0,
                // and createViewHolder maps type 0 to FirstRechargeItemHolder.
                final FirstRechargeItemHolder holder = (FirstRechargeItemHolder) ((AbstractAdapter.RWrapViewHolder) viewHolder).getViewHolder();
                holder.updateCountdown(remainingTime);
            }
        }
    }

    @Override
    public void onStopTime(boolean reset) {
        if (coinStoreAdapter == null || coinStoreAdapter.getListData() == null) return;
        SkuItem firstRechargeSkuItem = null;
        List<SkuItem> listData = coinStoreAdapter.getListData();
        for (SkuItem skuItem : listData) {
            if (skuItem.skuPlacement == SkuPlacement.FIRST_RECHARGE.value) {
                firstRechargeSkuItem = skuItem;
                break;
            }
        }
        if (firstRechargeSkuItem != null) {
            // The index is read before removal so notifyItemRemoved gets the old position. For
            // example, with the first-recharge item at 0 in a five-item list, the list shrinks to
            // four and row 0 is animated out. Only the first match is removed.
            int index = listData.indexOf(firstRechargeSkuItem);
            listData.remove(firstRechargeSkuItem);
            coinStoreAdapter.notifyItemRemoved(index);
        }
    }

    @Override
    public void onMove(int elapsedTime, int totalTime) {

    }

    /**
     * Creates the coin store for the given source.
     */
    public static CoinStoreFragment newInstance(String sourceReferrer) {
        CoinStoreFragment fragment = new CoinStoreFragment();
        Bundle args = new Bundle();
        args.putString("source", sourceReferrer);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Creates the coin store that starts buying the given product once its items are reloaded.
     */
    public static CoinStoreFragment newInstance(String sourceReferrer, String productId) {
        CoinStoreFragment fragment = new CoinStoreFragment();
        Bundle args = new Bundle();
        args.putString("source", sourceReferrer);
        args.putString("product_id", productId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The style is set here, before the dialog is created, so the full-screen theme applies to
        // it.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogStyle);
        // Both registrations are undone in onDestroy. This keeps the event bus and the countdown
        // singleton from holding this fragment after it is gone.
        EventPoster.register(this);
        CountDownManager.getInstance().addListener(this);
    }

    @androidx.annotation.Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup container, @androidx.annotation.Nullable Bundle savedInstanceState) {
        setStyle();
        mBinding = CoinStoreLayoutBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChange(AccountEvent AccountEvent) {
        // Reads the balance from the shared singleton instead of from the event, so every account
        // event shows the current total.
        mBinding.coinsNum.setText(String.valueOf(AccountBalance.getInstance().getGemsBalance()));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventPoster.unregister(this);
        mBillingDialogListener = null;
        // Clears the ready flag that show() set, then notifies ShowNotifier under this dialog's
        // TAG.
        AppState.setReady(false);
        ShowNotifier.getInstance().notifyShow(TAG);
        CountDownManager.getInstance().removeListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() == null || getDialog().getWindow() == null) {
            return;
        }
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.DialogAnimBottom);
        // The width is the screen width minus 32dp, which is 984px on a 1080px-wide screen at 3x
        // density. The height is 80% of UiUtils.getMaxTopInset().
        window.setLayout(UiUtils.getScreenWidth(AppState.getAppContext()) - ResourceUtils.dpToPx(32),
                (int) (UiUtils.getMaxTopInset() * 0.8));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Back presses and outside touches do not dismiss the dialog. Only the close button or a
        // successful purchase dismisses it.
        setCancelable(false);
        if (getArguments() != null) {
            mProductId = getArguments().getString("product_id");
        }
        mBinding.coinsNum.setText(String.valueOf(AccountBalance.getInstance().getGemsBalance()));
        mBinding.ivClose.setOnClickListener(this::onCloseClick);
        // Scoping the view model to this fragment lets it outlive a configuration change along
        // with the fragment.
        mViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(CoinStoreViewModel.class);
        mViewModel.setUp(requireActivity(), getChildFragmentManager(), TAG);
        mViewModel.itemsLiveData.observe(getViewLifecycleOwner(), this::onItemsLoaded);
        mViewModel.resultLiveData.observe(getViewLifecycleOwner(), this::handlePurchaseVerifyResult);
        // The first list delivered only creates the adapter. A passed product id is therefore
        // acted on only when the items are delivered again.
        mViewModel.fetchSkuItem(false);
    }

    private void onCloseClick(View v) {
        if (mBillingDialogListener != null) {
            mBillingDialogListener.onClose();
        }
        dismissAllowingStateLoss();
    }

    private void onItemsLoaded(List<SkuItem> skuItem) {
        setAdapter(skuItem);
    }

    private void setAdapter(List<SkuItem> skuItems) {
        if (coinStoreAdapter == null) {
            // The first list is passed straight to the adapter. Every later delivery copies into
            // getListData(), so the countdown callbacks always work on the list the adapter shows.
            coinStoreAdapter = new CoinStoreAdapter(getContext(), skuItems);
            mBinding.recycleView.setAdapter(coinStoreAdapter);
        } else {
            List<SkuItem> list = coinStoreAdapter.getListData();
            list.clear();
            list.addAll(skuItems);
            coinStoreAdapter.notifyDataSetChanged();
            // The automatic purchase needs a connected billing helper, a non-empty product id and
            // a live activity. If any of these is missing, mProductId is kept and checked again on
            // the next delivery.
            if (mViewModel.billingPresent != null &&
                    mViewModel.billingPresent.billingHelper != null && mViewModel.billingPresent.billingHelper.isConnected() &&
                    !TextUtils.isEmpty(mProductId) && UiUtils.isActivityAlive(getActivity())) {
                for (SkuItem skuItem : skuItems) {
                    if (mProductId.equals(skuItem.productId)) {
                        mViewModel.onSkuItemClick(skuItem);
                        break;
                    }
                }
                // Cleared even when no item matched the id, so an unknown product does not trigger
                // a purchase on later reloads.
                mProductId = null;
            }
        }
    }

    public void handlePurchaseVerifyResult(PurchaseViewModel.PurchaseResult result) {
        // On success the dialog reports to the listener and dismisses itself. On failure it stays
        // open so another item can be chosen.
        if (result.success) {
            // 充值成功
            ToastUtils.makeToast(getActivity(), R.string.billing_recharge_success, 0).show();
            coinStoreAdapter.notifyDataSetChanged();
            if (mBillingDialogListener != null) {
                mBillingDialogListener.onRechargeResult(true);
            }
            ShowNotifier.getInstance().setStatus(257);
            dismissAllowingStateLoss();
        } else {
            ToastUtils.makeToast(getActivity(), R.string.billing_recharge_failed, 0).show();
            if (mBillingDialogListener != null) {
                mBillingDialogListener.onRechargeResult(false);
            }
        }
    }

    public void setBillingDialogListener(BillingDialogListener billingDialogListener) {
        mBillingDialogListener = billingDialogListener;
    }

    /**
     * Pairs with onDestroy. The ready flag is set true here and false there, and the status set
     * here is replaced on a successful purchase.
     */
    public void show(FragmentManager manager) {
        super.show(manager, TAG);
        ShowNotifier.getInstance().setStatus(258);
        AppState.setReady(true);
    }

    class CoinStoreAdapter extends AbstractAdapter<SkuItem> {
        public CoinStoreAdapter(Context context, List<SkuItem> listData) {
            super(context, listData);
        }

        @Override
        protected ItemViewFactory createViewHolder(int viewType) {
            // These cases must match the numbers returned by getItemViewType. Any other type falls
            // back to the empty placeholder.
            switch (viewType) {
                case 0:
                    return new FirstRechargeItemHolder();
                case 1:
                    return new BestOfferItemHolder();
                case 2:
                    return new CoinItemHolder();
                default:
                    return new PlaceholderItemHolder();
            }
        }

        @Override
        protected int getItemViewType(int position, SkuItem item) {
            // The order of checks matters. A first-recharge item gets type 0 even if its discount
            // is -1. A discount of -1 marks the best offer. An item with an empty productId, such
            // as the blank SkuItem the view model appends last, becomes a placeholder.
            if (item.skuPlacement == SkuPlacement.FIRST_RECHARGE.value) {
                return 0; // first recharge holder
            } else if (item.discount == -1) {
                return 1; // best offer
            } else if (!TextUtils.isEmpty(item.productId)) { // normal
                return 2; // normal coin
            }
            return 3; // placeholder
        }
    }


    class FirstRechargeItemHolder implements ItemViewFactory<SkuItem> {
        private ItemFirstRechargeLayoutBinding firstRechargeBinding;

        @Override
        public View createView(LayoutInflater inflater, ViewGroup parent) {
            return inflater.inflate(R.layout.item_first_recharge_layout, parent, false);
        }

        @Override
        public void findViews(View view, int viewType) {
            firstRechargeBinding = ItemFirstRechargeLayoutBinding.bind(view);
        }

        @Override
        public void bindViewData(int position, SkuItem skuItem, int viewType) {

            firstRechargeBinding.tvCoins.setText(String.valueOf(skuItem.counts));
            firstRechargeBinding.tvPrice.setText(skuItem.price);
            //TODO 此处针对首充，赠送谷歌币和天数不显示

            if (skuItem.discount > 0) {
                firstRechargeBinding.tvSave.setVisibility(View.VISIBLE);
                firstRechargeBinding.tvSave.setText(AppUtils.formatDiscountLabel(skuItem.discount));
                firstRechargeBinding.tvOriginalPrice.setVisibility(View.VISIBLE);
                firstRechargeBinding.tvOriginalPrice.setText(AppUtils.formatDiscountedPrice(skuItem));
                firstRechargeBinding.tvOriginalPrice.getPaint().setAntiAlias(true);
                // setFlags replaces all of the paint's flags, so anti-aliasing is set again in the
                // same call next to the strike-through.
                firstRechargeBinding.tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            } else {
                firstRechargeBinding.tvOriginalPrice.setVisibility(View.GONE);
                firstRechargeBinding.tvSave.setVisibility(View.GONE);
            }

            // The listener is set on every bind so a recycled view always buys the item it
            // currently shows.
            firstRechargeBinding.getRoot().setOnClickListener(v -> onItemClick(skuItem, v));
        }

        public void updateCountdown(int time) {
            // Converts whole seconds into zero-padded parts. For 3725 seconds, hours is 1, minutes
            // (3725/60)%60 is 2 and seconds is 5, giving "01","02","05" in the hour pattern. For
            // 125 seconds, hours is 0, so the minute pattern gets "02","05". Hours are not
            // wrapped, so 100 hours or more prints three digits.
            int hours = time / 3600;
            String sbHours = String.format(LocaleManager.getInstance().configLocale, "%02d", hours);
            String sbMin = String.format(LocaleManager.getInstance().configLocale, "%02d", (time / 60) % 60); // 获取分钟（min
            String sbSec = String.format(LocaleManager.getInstance().configLocale, "%02d", time % 60); // 获取秒（sec
            String timeStr = "";
            if (hours <= 0) {
                timeStr = ResourceUtils.formatString(R.string.key_countdown_pattern_min, sbMin, sbSec);
            } else {
                timeStr = ResourceUtils.formatString(R.string.key_countdown_pattern, sbHours, sbMin, sbSec);
            }
            firstRechargeBinding.tvTime.setText(timeStr);
        }

        private void onItemClick(SkuItem item, View v) {
            mViewModel.onSkuItemClick(item);
        }
    }

    class BestOfferItemHolder implements ItemViewFactory<SkuItem> {
        private ItemCoinStoreBestOfferBinding bestOfferBinding;

        @Override
        public View createView(LayoutInflater inflater, ViewGroup parent) {
            return inflater.inflate(R.layout.item_coin_store_best_offer, parent, false);
        }

        @Override
        public void findViews(View view, int viewType) {
            bestOfferBinding = ItemCoinStoreBestOfferBinding.bind(view);
        }

        @Override
        public void bindViewData(int position, SkuItem skuItem, int viewType) {

            // An empty discount label hides the title row completely.
            String formatStr = AppUtils.formatDiscountLabel(skuItem.discount);
            if (TextUtils.isEmpty(formatStr)) {
                bestOfferBinding.topTitle.setVisibility(View.GONE);
            } else {
                bestOfferBinding.topTitle.setVisibility(View.VISIBLE);
                bestOfferBinding.topTitle.setText(formatStr);
            }
            bestOfferBinding.coinsNum.setText(String.valueOf(skuItem.counts));

            if (skuItem.rewardCounts > 0) {
                bestOfferBinding.coinReward.setVisibility(View.VISIBLE);
                // Reward coins show with a leading plus sign, so 50 becomes "+50". The row is
                // hidden when there is no reward.
                bestOfferBinding.coinReward.setText(String.format("+%s", skuItem.rewardCounts));
            } else {
                bestOfferBinding.coinReward.setVisibility(View.GONE);
            }

            // Bonus days are shown only when positive. Every branch sets the visibility so
            // recycled rows stay correct.
            if (skuItem.rewardDays > 0) {
                bestOfferBinding.vipReward.setVisibility(View.VISIBLE);
                bestOfferBinding.vipReward.setText(AppUtils.formatVipLabel(skuItem));
            } else {
                bestOfferBinding.vipReward.setVisibility(View.GONE);
            }
            bestOfferBinding.coinPrice.setText(skuItem.price);

            bestOfferBinding.getRoot().setOnClickListener(v -> onItemClick(skuItem, v));
        }

        private void onItemClick(SkuItem item, View v) {
            mViewModel.onSkuItemClick(item);
        }
    }

    class CoinItemHolder implements ItemViewFactory<SkuItem> {
        private ItemCoinStoreBinding coinBinding;


        @Override
        public View createView(LayoutInflater inflater, ViewGroup parent) {
            return inflater.inflate(R.layout.item_coin_store, parent, false);
        }

        @Override
        public void findViews(View view, int viewType) {
            coinBinding = ItemCoinStoreBinding.bind(view);
        }

        @Override
        public void bindViewData(int position, SkuItem skuItem, int viewType) {
            // Same layout rules as the best-offer row, applied to the plain item binding. The
            // discount badge is hidden when the label is empty.
            String formatStr = AppUtils.formatDiscountLabel(skuItem.discount);
            if (TextUtils.isEmpty(formatStr)) {
                coinBinding.itemDiscount.setVisibility(View.GONE);
            } else {
                coinBinding.itemDiscount.setVisibility(View.VISIBLE);
                coinBinding.itemDiscount.setText(formatStr);
            }
            coinBinding.coinsNum.setText(String.valueOf(skuItem.counts));

            if (skuItem.rewardCounts > 0) {
                coinBinding.coinReward.setVisibility(View.VISIBLE);
                coinBinding.coinReward.setText(String.format("+%s", skuItem.rewardCounts));
            } else {
                coinBinding.coinReward.setVisibility(View.GONE);
            }

            if (skuItem.rewardDays > 0) {
                coinBinding.vipReward.setVisibility(View.VISIBLE);
                coinBinding.vipReward.setText(AppUtils.formatVipLabel(skuItem));
            } else {
                coinBinding.vipReward.setVisibility(View.GONE);
            }
            coinBinding.coinPrice.setText(skuItem.price);

            coinBinding.getRoot().setOnClickListener(v -> onItemClick(skuItem, v));
        }

        private void onItemClick(SkuItem item, View v) {
            mViewModel.onSkuItemClick(item);
        }

    }

    /**
     * placeholder item
     */
    class PlaceholderItemHolder implements ItemViewFactory<SkuItem> {
        /**
         * Binds nothing and inflates a fixed layout. It fills the blank trailing slot that the
         * view model appends after the coin items.
         */
        @Override
        public View createView(LayoutInflater inflater, ViewGroup parent) {
            return inflater.inflate(R.layout.item_coin_store_placeholder_layout, parent, false);
        }

        @Override
        public void findViews(View view, int viewType) {
        }

        @Override
        public void bindViewData(int position, SkuItem skuItem, int viewType) {
        }
    }

}
