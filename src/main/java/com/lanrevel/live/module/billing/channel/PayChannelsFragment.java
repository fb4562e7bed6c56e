/*
 * Shows a dialog that lists the pre-payment channels of a PrePaymentManager, lets the user pick
 * one and starts the payment through that manager. setupViews gets the items from the view model
 * and binds them to a RecyclerView adapter. Each row holder updates the shared selection when
 * clicked. progressEvent is observed so that the handler's PrePaymentCallback can show or hide
 * progress. The manager must be set through newInstance before the dialog is shown, and it is
 * dropped in onDestroy.
 */
package com.lanrevel.live.module.billing.channel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.lanrevel.live.R;
import com.lanrevel.live.callback.ItemClickListener;
import com.lanrevel.live.databinding.FragmentPayChannelsBinding;
import com.lanrevel.live.module.base.AbstractAdapter;
import com.lanrevel.live.module.base.ItemViewFactory;
import com.lanrevel.live.module.billing.channel.base.PrePaymentCallback;
import com.lanrevel.live.module.billing.channel.base.PrePaymentItem;
import com.lanrevel.live.module.billing.channel.base.PrePaymentManager;
import com.lanrevel.live.module.billing.invoke.BaseInvokeFragment;
import com.lanrevel.live.module.billing.invoke.InvokeItemView;

import java.util.List;

public class PayChannelsFragment extends BaseInvokeFragment {

    private PrePaymentManager prePaymentManager;
    private PayChannelsViewModel mViewModel;
    private FragmentPayChannelsBinding mBinding;

    public PayChannelsFragment() {
        super();
    }

    /**
     * The manager is assigned straight to the field, so a fragment recreated through the empty
     * constructor starts with no manager.
     */
    public static PayChannelsFragment newInstance(PrePaymentManager manager) {
        PayChannelsFragment fragment = new PayChannelsFragment();
        fragment.prePaymentManager = manager;
        return fragment;
    }

    @Override
    public boolean isValid() {
        // Copies the manager's SKU into an unset skuItem, then returns true only when the manager
        // or the SKU is still null.
        if (prePaymentManager != null && skuItem == null) {
            skuItem = prePaymentManager.skuItem;
        }

        return prePaymentManager == null || skuItem == null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the reference stops the destroyed fragment from holding on to the manager's
        // context and handlers.
        prePaymentManager = null;
    }

    @Override
    public void setupViews() {
        // NewInstanceFactory builds the view model with its no-arg constructor, scoped to this
        // fragment.
        mViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(PayChannelsViewModel.class);
        // progressEvent starts as false, so the first value the observer gets hides the progress.
        mViewModel.progressEvent.observe(this, this::updateProgress);

        // Inflates the channel layout and attaches it into the base dialog's container.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.fragment_pay_channels, mInvokeLayoutBinding.container, true);

        if (prePaymentManager != null) {
            // The view model returns the manager's own list, so the adapter and the manager share
            // the same item objects. It also sets mCurrentPrePaymentItem to the first selected
            // item, which the reward view below reads.
            List<PrePaymentItem> items = mViewModel.buildPrePaymentItems(prePaymentManager);
            mBinding.recycleView.setAdapter(new PayChannelsAdapter(getContext(), items));

            // Shows the reward of the preselected channel, with no description.
            setupRewardView(mViewModel.mCurrentPrePaymentItem.rewardAmount, null);
        }
        mBinding.payNow.setOnClickListener(this::onClickPayNow);
    }

    /**
     * Does nothing when no channel is chosen. Otherwise it hands the chosen channel type to the
     * manager, and the handler toggles progress through the callback.
     */
    private void onClickPayNow(View view) {
        PrePaymentItem item = mViewModel.mCurrentPrePaymentItem;
        if (item != null) {
            prePaymentManager.pay(item.channelType, new PrePaymentCallback() {
                @Override
                public void show() {
                    mViewModel.progressEvent.setValue(true);
                }

                @Override
                public void hide() {
                    mViewModel.progressEvent.setValue(false);
                }
            });

            // Google Play checkout is handled outside this dialog
            if (mViewModel.mCurrentPrePaymentItem.channelType.equals("googleplay")) {
                // dismissAllowingStateLoss closes the dialog without throwing even if the host
                // state has already been saved.
                dismissAllowingStateLoss();
            }
        }

    }

    /**
     * Maps the LiveData flag onto the base dialog's progress indicator.
     */
    private void updateProgress(Boolean show) {
        if (show) {
            showProgress();
        } else {
            hideProgress();
        }
    }

    /**
     * Serves as both the row factory and the click listener. Binding sets the listener again on
     * every bind, so a recycled row reports its clicks to the holder that bound it.
     */
    class PayChannelItemHolder implements ItemViewFactory<PrePaymentItem>, ItemClickListener<PrePaymentItem> {

        InvokeItemView itemView;

        @Override
        public View createView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
            return new InvokeItemView(getContext(), this);
        }

        @Override
        public void findViews(View view, int i) {
            itemView = (InvokeItemView) view;
        }

        @Override
        public void bindViewData(int position, PrePaymentItem item, int payloads) {
            itemView.bindItem(item);
            itemView.listener = this;
        }

        @Override
        public void onItemClick(PrePaymentItem item) {
            // The reward view updates even when the manager or the view model is gone.
            setupRewardView(item.rewardAmount, item.rewardDescription);

            if (prePaymentManager != null && mViewModel != null) {
                // Because the items list is not empty, this call returns the existing shared list
                // rather than building a new one, so the flags set below change exactly what the
                // adapter shows.
                List<PrePaymentItem> items = mViewModel.buildPrePaymentItems(prePaymentManager);

                // only the clicked channel stays selected
                for (PrePaymentItem i : items) {
                    i.selected = i.channelType.equals(item.channelType);
                }

                // This must be set after the call above, because buildPrePaymentItems points
                // mCurrentPrePaymentItem back at the previously selected item.
                mViewModel.mCurrentPrePaymentItem = item;
                // A full refresh is needed because two rows change: the one that lost the
                // selection and the one that gained it.
                mBinding.recycleView.getAdapter().notifyDataSetChanged();
            }
        }
    }

    class PayChannelsAdapter extends AbstractAdapter<PrePaymentItem> {

        public PayChannelsAdapter(Context context, List<PrePaymentItem> items) {
            super(context, items);
        }

        @Override
        protected ItemViewFactory createViewHolder(int viewType) {
            return new PayChannelItemHolder();
        }

        @Override
        protected int getItemViewType(int position, PrePaymentItem itemData) {
            // All rows use one layout, so there is a single view type.
            return 0;
        }

    }

    public void show(FragmentManager fm) {

        try {
            // Any exception while showing, such as the one thrown when state has already been
            // saved, is swallowed, and the dialog simply does not appear.
            super.show(fm, "PayChannelsFragment");
        } catch (Exception e) {
            return;
        }

    }
}
