/*
 * Shows a non-cancelable recharge dialog that lists coin packages and reports purchases back to a
 * caller. newInstance puts a user id and a source into the arguments. When the view is created,
 * the dialog shows that user's price from UnitPriceCache, builds a LiveRechargeViewModel and asks
 * it for SKU items. The items arrive through itemsLiveData and fill a RecyclerView. Tapping a row
 * hands its SkuItem to the view model, and the result comes back through resultLiveData to
 * handlePurchaseResult, which shows a toast, notifies the BillingDialogListener and dismisses on
 * success. show sets AppState ready to true, and onDismiss sets it back to false.
 */
package com.lanrevel.live.module.billing.coin;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lanrevel.live.R;
import com.lanrevel.live.app.AppState;
import com.lanrevel.live.databinding.DialogLiveRechargeBinding;
import com.lanrevel.live.databinding.ViewItemLiveDialogRechargeBinding;
import com.lanrevel.live.databinding.ViewItemLiveFirstRechargeBinding;
import com.lanrevel.live.module.base.AbstractAdapter;
import com.lanrevel.live.module.base.BaseDialogFragment;
import com.lanrevel.live.module.base.ItemViewFactory;
import com.lanrevel.live.module.billing.PurchaseViewModel;
import com.lanrevel.live.module.billing.purchase.SkuItem;
import com.lanrevel.live.module.billing.purchase.SkuPlacement;
import com.lanrevel.live.module.helper.ShowNotifier;
import com.lanrevel.live.module.helper.UnitPriceCache;
import com.lanrevel.live.util.AppUtils;
import com.lanrevel.live.util.ToastUtils;
import com.lanrevel.live.util.UiUtils;
import com.lanrevel.live.util.ResourceUtils;

import java.util.List;

/**
 * 直播充值弹窗
 */
public class LiveRechargeDialogFragment extends BaseDialogFragment {

    /**
     * Used both as the fragment tag in show and as the tag passed to the view model's setUp.
     */
    private static final String TAG = "LiveRecharge";

    private DialogLiveRechargeBinding mBinding;
    private LiveRechargeViewModel mViewModel;
    /**
     * Optional: each use is null-checked, and onDismiss clears it, so callbacks stop once the
     * dialog is dismissed.
     */
    private BillingDialogListener mBillingDialogListener;
    /**
     * Replaced with a new adapter each time itemsLiveData emits a non-empty list.
     */
    private RechargeAdapter mAdapter;

    /**
     * The values go into the arguments Bundle so they survive fragment recreation; onViewCreated
     * reads user_id back under the same key.
     */
    public static LiveRechargeDialogFragment newInstance(String userId, String source) {
        LiveRechargeDialogFragment dialogFragment = new LiveRechargeDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("user_id", userId);
        bundle.putString("source", source);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setStyle();
        // Back press and outside touches do not dismiss, so the user leaves only through the close
        // icon or a successful purchase.
        setCancelable(false);
        mBinding = DialogLiveRechargeBinding.inflate(inflater, container, false);
        mBinding.ivClose.setOnClickListener(this::onCloseClick);
        return mBinding.getRoot();
    }

    /**
     * Notifies the listener before dismissing, because onDismiss nulls the listener and a later
     * call would be lost.
     */
    private void onCloseClick(View view) {
        if (mBillingDialogListener != null) {
            mBillingDialogListener.onClose();
        }
        // Allowing state loss avoids an exception if the click arrives after the host has saved
        // its state.
        dismissAllowingStateLoss();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().setWindowAnimations(2131886331);
            // Width is the screen width less dpToPx(58f); for example, if that returns 174, a
            // 1080px screen gives a 906px dialog. The height wraps its content.
            int width = UiUtils.getScreenWidth(AppState.getAppContext()) - ResourceUtils.dpToPx(58f);
            dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        String userId = null;
        if (getArguments() != null) {
            userId = getArguments().getString("user_id");
        }
        // Without a user id the description keeps its layout text; otherwise it is formatted with
        // that user's cached price.
        if (!TextUtils.isEmpty(userId)) {
            int coins = UnitPriceCache.INSTANCE.getPrice(userId);
            mBinding.tvDesc.setText(ResourceUtils.formatString(2131821404, coins));
        }

        // NewInstanceFactory builds the view model through its no-arg constructor, scoped to this
        // fragment so it survives configuration changes.
        mViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory())
                .get(LiveRechargeViewModel.class);
        // Runs before fetchSkuItem and before any row click can reach onSkuItemClick, so the view
        // model already holds the activity, the child fragment manager and the tag.
        mViewModel.setUp(requireActivity(), getChildFragmentManager(), TAG);
        // The view lifecycle owner stops updates once the view is destroyed, so a stale mBinding
        // is never touched.
        mViewModel.itemsLiveData.observe(getViewLifecycleOwner(), this::showItems);
        mViewModel.resultLiveData.observe(getViewLifecycleOwner(), this::onPurchaseResultReceived);
        // Starts loading SKU items with a false flag; the list arrives in showItems through
        // itemsLiveData.
        mViewModel.fetchSkuItem(Boolean.FALSE);
    }

    public void setBillingDialogListener(BillingDialogListener billingDialogListener) {
        mBillingDialogListener = billingDialogListener;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Undoes the readiness flag that show set to true.
        AppState.setReady(false);
        // Dropping the listener here stops late purchase results from reaching the caller after
        // dismissal.
        mBillingDialogListener = null;
    }

    /**
     * Fixes the tag to TAG, then sets ShowNotifier status 258 and AppState readiness to true.
     * onDismiss resets only the readiness.
     */
    public void show(FragmentManager fragmentManager) {
        super.show(fragmentManager, TAG);
        ShowNotifier.getInstance().setStatus(258);
        AppState.setReady(true);
    }

    private void showItems(List<SkuItem> items) {
        // A null or empty list hides the RecyclerView entirely instead of showing an empty list.
        if (items == null || items.isEmpty()) {
            mBinding.recycleView.setVisibility(View.GONE);
        } else {
            mBinding.recycleView.setVisibility(View.VISIBLE);
            // The layout manager and adapter are rebuilt on every non-empty emission, so the rows
            // always reflect the latest list.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mBinding.recycleView.getContext(),
                    LinearLayoutManager.VERTICAL, false);
            mBinding.recycleView.setLayoutManager(linearLayoutManager);
            mAdapter = new RechargeAdapter(getContext(), items);
            mBinding.recycleView.setAdapter(mAdapter);
        }
    }

    private void onPurchaseResultReceived(PurchaseViewModel.PurchaseResult result) {
        handlePurchaseResult(result);
    }

    /**
     * Also public, so a result can be passed in directly as well as through resultLiveData.
     * Success shows a toast, reports true, sets ShowNotifier status 257 and dismisses. Failure
     * shows a toast and reports false but leaves the dialog open for another choice.
     */
    public void handlePurchaseResult(PurchaseViewModel.PurchaseResult result) {
        if (result.success) {
            ToastUtils.makeToast(getActivity(), 2131821151, Toast.LENGTH_SHORT).show();
            if (mBillingDialogListener != null) {
                mBillingDialogListener.onRechargeResult(true);
            }

            // The listener has already been called at this point, which matters because onDismiss
            // clears it.
            ShowNotifier.getInstance().setStatus(257);
            dismissAllowingStateLoss();
        } else {
            ToastUtils.makeToast(getActivity(), 2131821150, Toast.LENGTH_SHORT).show();
            if (mBillingDialogListener != null) {
                mBillingDialogListener.onRechargeResult(false);
            }
        }
    }

    /**
     * Row for a regular coin package: price and coin count, plus optional bonus-coin and VIP
     * labels.
     */
    public class CoinItemHolder implements ItemViewFactory<SkuItem> {

        /**
         * Set in findViews, which has to run before bindViewData uses it.
         */
        private ViewItemLiveDialogRechargeBinding binding;

        @Override
        public View createView(LayoutInflater inflater, ViewGroup parent) {
            return inflater.inflate(R.layout.view_item_live_dialog_recharge, parent, false);
        }

        @Override
        public void findViews(View itemView, int viewType) {
            binding = ViewItemLiveDialogRechargeBinding.bind(itemView);
        }

        @Override
        public void bindViewData(int position, SkuItem skuItem, int selectedPosition) {
            binding.price.setText(skuItem.price);
            binding.tvCoins.setText(String.valueOf(skuItem.counts));

            // Bonus coins show as "+N"; for example, rewardCounts 20 shows "+20". Zero or less
            // hides the label.
            if (skuItem.rewardCounts > 0) {
                binding.rewardCoin.setVisibility(View.VISIBLE);
                binding.rewardCoin.setText(String.format("+%s", skuItem.rewardCounts));
            } else {
                binding.rewardCoin.setVisibility(View.GONE);
            }
            // The VIP label appears only when the package grants reward days; its text comes from
            // AppUtils.formatVipLabel.
            if (skuItem.rewardDays > 0) {
                binding.rewardVip.setVisibility(View.VISIBLE);
                binding.rewardVip.setText(AppUtils.formatVipLabel(skuItem));
            } else {
                binding.rewardVip.setVisibility(View.GONE);
            }
            // The click listener is reset on each bind, so a recycled row always acts on the
            // SkuItem it currently shows.
            binding.getRoot().setOnClickListener(view -> onItemClick(skuItem, view));
        }

        private void onItemClick(SkuItem data, View view) {
            // As a non-static inner class, the holder can pass the item straight to the enclosing
            // fragment's view model.
            mViewModel.onSkuItemClick(data);
        }
    }

    /**
     * Row for first-recharge packages: coin count and price only, with no bonus labels.
     */
    public class FirstRechargeItemHolder implements ItemViewFactory<SkuItem> {

        private ViewItemLiveFirstRechargeBinding binding;

        @Override
        public View createView(LayoutInflater inflater, ViewGroup parent) {
            return inflater.inflate(R.layout.view_item_live_first_recharge, parent, false);
        }

        @Override
        public void findViews(View itemView, int viewType) {
            binding = ViewItemLiveFirstRechargeBinding.bind(itemView);
        }

        @Override
        public void bindViewData(int position, SkuItem skuItem, int selectedPosition) {
            binding.tvCoins.setText(String.valueOf(skuItem.counts));
            binding.tvPrice.setText(skuItem.price);

            // Rebound on every bind for the same reason as in CoinItemHolder, so a recycled row
            // uses its current item.
            binding.getRoot().setOnClickListener(view -> onItemClick(skuItem, view));
        }

        private void onItemClick(SkuItem data, View view) {
            mViewModel.onSkuItemClick(data);
        }
    }

    /**
     * Picks a row type per item: placement FIRST_RECHARGE gets view type 1 and
     * FirstRechargeItemHolder, and every other placement gets type 0 and CoinItemHolder.
     */
    class RechargeAdapter extends AbstractAdapter<SkuItem> {

        public RechargeAdapter(Context context, List<SkuItem> data) {
            super(context, data);
        }

        @Override
        protected ItemViewFactory<SkuItem> createViewHolder(int viewType) {
            // Must agree with getItemViewType below, where 1 means first recharge.
            if (viewType == 1) {
                return new FirstRechargeItemHolder();
            } else {
                return new CoinItemHolder();
            }
        }

        @Override
        protected int getItemViewType(int position, SkuItem data) {
            if (data.skuPlacement == SkuPlacement.FIRST_RECHARGE.value) {
                return 1;
            } else {
                return 0;
            }
        }
    }
}
