/*
 * Base full-screen dialog that shows one selected SkuItem (coin, VIP or message unlock) before a
 * payment channel is invoked. Subclasses implement isValid and setupViews, and skuItem must be set
 * by the time setupViews returns. onViewCreated first asks isValid and dismisses without building
 * the UI if it returns true; otherwise it calls setupViews and then fills the shared header from
 * skuItem according to its placement. Back presses come through InvokeDialog to onBackPressed. A
 * receiver registered with RechargeBroadcaster dismisses the dialog when a broadcast arrives while
 * the activity is alive.
 */
package com.lanrevel.live.module.billing.invoke;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanrevel.live.databinding.PmentInvokeLayoutBinding;
import com.lanrevel.live.module.base.BaseDialogFragment;
import com.lanrevel.live.module.billing.purchase.SkuItem;
import com.lanrevel.live.module.billing.purchase.SkuPlacement;
import com.lanrevel.live.module.billing.purchase.RechargeBroadcaster;
import com.lanrevel.live.util.AppUtils;
import com.lanrevel.live.util.UiUtils;
import com.lanrevel.live.util.ResourceUtils;

import java.util.Locale;

/**
 * 获得金币界面 调起支付渠道
 * 1. 充值金币
 * 2. 充值VIP
 * 3. 解锁消息
 */
public abstract class BaseInvokeFragment extends BaseDialogFragment implements InvokeDialog.BackPressedListener {

    /**
     * 是否有效
     * false 不需要拦截
     * true 不显示UI并dismiss
     */
    public abstract boolean isValid();

    /**
     * 填充界面数据，完成UI设置
     */
    public abstract void setupViews();

    /**
     * Must be non-null once setupViews returns, since onViewCreated reads its placement, counts
     * and price immediately afterwards.
     */
    public SkuItem skuItem;
    protected PmentInvokeLayoutBinding mInvokeLayoutBinding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setStyle();
        // Outside touches cannot cancel. Back still closes the dialog, because InvokeDialog routes
        // it to onBackPressed here instead of the default cancel.
        setCancelable(false);
        mInvokeLayoutBinding = PmentInvokeLayoutBinding.inflate(inflater, container, false);
        return mInvokeLayoutBinding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setGravity(Gravity.CENTER);
            getDialog().getWindow().setWindowAnimations(2131886331);
            // Fills the whole screen; onViewCreated pads the title bar for the status bar to
            // match.
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // When isValid returns true, setupViews, the header and the receiver are all skipped.
        if (isValid()) {
            // 不显示界面
            dismissAllowingStateLoss();
            return;
        }
        UiUtils.addStatusBarPadding(mInvokeLayoutBinding.titleBar);

        // 设置界面元素
        setupViews();
        // Header text depends on placement: message unlock shows a fixed string, a subscription
        // shows its duration followed by " VIP", and anything else shows total coins.
        if (skuItem.skuPlacement == SkuPlacement.MESSAGE_UNLOCK.value) {
            mInvokeLayoutBinding.coinNumber.setText(getResources().getString(2131821174));
            mInvokeLayoutBinding.coinVip.setVisibility(View.GONE);
        } else if (skuItem.skuPlacement == SkuPlacement.SUBSCRIBE.value) {
            mInvokeLayoutBinding.coinNumber.setText(String.format(Locale.US, "%s VIP", AppUtils.formatSkuDuration(skuItem)));
            mInvokeLayoutBinding.coinVip.setVisibility(View.GONE);
            // For subscriptions, rewardCounts is read as the bonus amount passed to the days
            // string and shown with a leading "+".
            int rewardDays = skuItem.rewardCounts;
            if (rewardDays > 0) {
                mInvokeLayoutBinding.rewardVip.setText(String.format("+%s", ResourceUtils.formatString(2131820915, rewardDays)));
                mInvokeLayoutBinding.rewardVip.setVisibility(View.VISIBLE);
            } else {
                mInvokeLayoutBinding.rewardVip.setVisibility(View.GONE);
            }
        } else {
            // Total coins including the bonus; for example, counts 100 and rewardCounts 20 show
            // 120.
            mInvokeLayoutBinding.coinNumber.setText(String.valueOf(skuItem.counts + skuItem.rewardCounts));

            if (skuItem.rewardDays > 0) {
                mInvokeLayoutBinding.rewardVip.setText(AppUtils.formatVipLabel(skuItem));
                mInvokeLayoutBinding.rewardVip.setVisibility(View.VISIBLE);
            } else {
                mInvokeLayoutBinding.rewardVip.setVisibility(View.GONE);
            }
        }
        // Runs after setupViews, so a price set there through setupRewardView is replaced by
        // skuItem.price here.
        mInvokeLayoutBinding.coinPrice.setText(skuItem.price);
        mInvokeLayoutBinding.back.setOnClickListener(this::onBackClick);
        // Registered only after the UI is built; onDestroy unregisters it.
        RechargeBroadcaster.getInstance().register(receiver);
    }

    private void onBackClick(View view) {
        // Plain dismiss, unlike the back-press path, which allows state loss.
        dismiss();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // InvokeDialog hands back presses to this fragment's onBackPressed.
        InvokeDialog dialog = new InvokeDialog(requireContext(), getTheme());
        dialog.setListener(this);
        return dialog;
    }

    @Override
    public void onBackPressed() {
        dismissAllowingStateLoss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RechargeBroadcaster.getInstance().unregister(receiver);
    }

    /**
     * A null price falls back to skuItem.price. A reward above zero shows as "+N" (for example, 30
     * shows "+30"); otherwise the bonus label is hidden.
     */
    public void setupRewardView(int reward, @androidx.annotation.Nullable String price) {
        if (price != null) {
            mInvokeLayoutBinding.coinPrice.setText(price);
        } else {
            mInvokeLayoutBinding.coinPrice.setText(skuItem.price);
        }
        if (reward > 0) {
            mInvokeLayoutBinding.rewardCoin.setText(String.format(Locale.US, "+%d", reward));
            mInvokeLayoutBinding.rewardCoin.setVisibility(View.VISIBLE);
        } else {
            mInvokeLayoutBinding.rewardCoin.setVisibility(View.GONE);
        }
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            // Dismisses only while the host activity is alive, so a broadcast arriving after the
            // activity is gone does nothing.
            if (UiUtils.isActivityAlive(getActivity())) {
                dismissAllowingStateLoss();
            }
        }
    };
}
