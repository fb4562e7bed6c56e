/*
 * Shows an anchor's profile from the fragment arguments and up to three coin SKUs from
 * LiveRechargeViewModel, and buys the chosen one. createContentView must run before onViewCreated,
 * which fills the binding, creates the view model, starts the SKU fetch and observes both item and
 * purchase-result LiveData. mCurrentSelectItem is shared by the confirm button and the inner view
 * holders: rows set it on click, and the confirm button passes it to onSkuItemClick. A successful
 * purchase shows a toast, updates ShowNotifier and finishes the activity.
 */
package com.lanrevel.live.module.billing.coin

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.lanrevel.live.R
import com.lanrevel.live.app.AppState
import com.lanrevel.live.data.model.anchor.AnchorInfo
import com.lanrevel.live.databinding.FragmentLiveEndInsufficientBinding
import com.lanrevel.live.databinding.ItemLiveEndInsufficientBinding
import com.lanrevel.live.module.base.AbstractAdapter
import com.lanrevel.live.module.base.BaseFragment
import com.lanrevel.live.module.base.BaseMarker
import com.lanrevel.live.module.base.ItemViewFactory
import com.lanrevel.live.module.billing.PurchaseViewModel
import com.lanrevel.live.module.billing.purchase.SkuItem
import com.lanrevel.live.module.helper.CountDownManager
import com.lanrevel.live.module.helper.ShowNotifier
import com.lanrevel.live.util.AppUtils
import com.lanrevel.live.util.ResourceUtils
import com.lanrevel.live.util.ToastUtils

class LiveEndInsufficientFragment : BaseFragment<BaseMarker>() {

    private lateinit var binding: FragmentLiveEndInsufficientBinding
    /**
     * Null until onViewCreated, so a confirm click before then does nothing through the safe call.
     */
    private var viewModel: LiveRechargeViewModel? = null
    /**
     * Set to the first loaded item and replaced by row clicks; stays null if no items have loaded,
     * and is then passed as null on confirm.
     */
    private var mCurrentSelectItem: SkuItem? = null

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_live_end_insufficient, container, false)
        binding.tvClose.setOnClickListener {
            val activity = activity
            // The count-down page opens only when the notifier is ready and the fragment still has
            // an activity; the activity is finished either way.
            if (ShowNotifier.getInstance().isReady) {
                if (activity != null) {
                    CountDownManager.getInstance().openCountDownPage(activity)
                }
            }
            activity?.finish()
        }

        binding.btnConfirm.setOnClickListener {
            viewModel?.onSkuItemClick(mCurrentSelectItem)
        }

        return binding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Paired with the reset in onDestroy, so the flag is true only while this fragment is
        // attached and not destroyed.
        AppState.setReady(true)
        ShowNotifier.getInstance().setStatus(258)
    }

    override fun onDestroy() {
        super.onDestroy()
        AppState.setReady(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val bundle = arguments
        // Only an AnchorInfo under "user_info" fills the header; a missing or other-typed value
        // leaves those views as inflated.
        val anchorInfo = bundle?.getSerializable("user_info")
        if (anchorInfo is AnchorInfo) {
            binding.tvUserId.text = ResourceUtils.formatString(R.string.anchor_id, anchorInfo.userId)
            binding.tvName.text = anchorInfo.userName
            binding.ivAvatar.setImageURI(anchorInfo.avatar)
            var cover = anchorInfo.cover
            // Falls back to the avatar when the cover is null or empty, so the background always
            // has a source to blur.
            if (cover.isNullOrEmpty()) {
                cover = anchorInfo.avatar
            }
            AppUtils.loadBlurredImage(binding.ivBg, cover, 25, 10)
        }

        bundle?.getString("count")?.let {
            binding.tvCount.text = it
        }

        // NewInstanceFactory builds the model through its no-argument constructor, scoped to this
        // fragment.
        viewModel = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())
                .get(LiveRechargeViewModel::class.java).also {
                    it.setUp(requireActivity(), childFragmentManager, "LiveEndInsufficientFragment")
                    it.fetchSkuItem(false)
                }
        // Both observers use viewLifecycleOwner, so they stop when the view is destroyed even if
        // the fragment lives on.
        viewModel?.resultLiveData?.observe(viewLifecycleOwner) {
            handlePurchaseResult(it)
        }
        // 当 SkuItem 数据加载完成后，更新 RecyclerView
        viewModel?.itemsLiveData?.observe(viewLifecycleOwner) { items ->
            if (items.isNullOrEmpty()) {
                // An empty or null list only hides the RecyclerView; a previously selected item
                // stays in mCurrentSelectItem.
                binding.rvItems.isVisible = false
            } else {
                binding.rvItems.isVisible = true
                // For items [A, B, C, D], A is preselected and only A, B, C are shown.
                mCurrentSelectItem = items[0]
                binding.rvItems.adapter = LiveRechargeAdapter(context, items.take(3))
            }
        }
    }

    private fun handlePurchaseResult(result: PurchaseViewModel.PurchaseResult) {
        if (result.success) {
            // show success toast
            ToastUtils.makeToast(activity, R.string.purchase_success, Toast.LENGTH_SHORT).show()
            // notifier
            ShowNotifier.getInstance().setStatus(257)
            // finish current page
            activity?.finish()
        } else {
            // show failure toast
            ToastUtils.makeToast(activity, R.string.purchase_failed, Toast.LENGTH_SHORT).show()
        }
    }

    companion object {

        const val TAG = "LiveEndInsufficientFragment"

        fun create(args: Bundle): LiveEndInsufficientFragment {
            return LiveEndInsufficientFragment().apply {
                arguments = args
            }
        }

        @JvmStatic
        fun newInstance(args: Bundle): LiveEndInsufficientFragment {
            return create(args)
        }
    }

    /**
     * Every row uses one view type, so each position gets a CoinItemViewHolder.
     */
    inner class LiveRechargeAdapter(context: Context?, data: List<SkuItem>) : AbstractAdapter<SkuItem>(context, data) {
        override fun getItemViewType(position: Int, model: SkuItem): Int {
            return 0
        }

        override fun createViewHolder(viewType: Int): ItemViewFactory<SkuItem> {
            return CoinItemViewHolder()
        }
    }

    inner class CoinItemViewHolder: ItemViewFactory<SkuItem>, View.OnClickListener {

        private lateinit var mSkuItem: SkuItem
        private lateinit var layoutBinding: ItemLiveEndInsufficientBinding

        override fun createView(inflater: LayoutInflater, parent: ViewGroup?): View? {
            return inflater.inflate(R.layout.item_live_end_insufficient, parent, false)
        }

        override fun findViews(viewContainer: View?, viewType: Int) {
            // Assumes the adapter passes the view returned by createView; a null container throws
            // here.
            layoutBinding =  ItemLiveEndInsufficientBinding.bind(viewContainer!!)
            layoutBinding.root.setOnClickListener(this)
        }

        override fun bindViewData(args: Int, model: SkuItem, extra: Int) {
            mSkuItem = model
            layoutBinding.coinsNum.text = model.counts.toString()
            layoutBinding.coinPrice.text = model.price
            if (model.rewardCounts > 0) {
                layoutBinding.coinsReward.visibility = View.VISIBLE
                // For rewardCounts 50 the label reads "+50"; INVISIBLE in the other branch keeps
                // the row layout the same width.
                layoutBinding.coinsReward.text = String.format("+%s", model.rewardCounts)
            } else {
                layoutBinding.coinsReward.visibility = View.INVISIBLE
            }

            // Selection is matched by productId, so every row sharing the selected id is
            // highlighted.
            layoutBinding.clContainer.isSelected = mCurrentSelectItem?.productId == model.productId
            layoutBinding.coinPrice.isSelected = mCurrentSelectItem?.productId == model.productId
        }

        override fun onClick(v: View?) {
            mCurrentSelectItem = mSkuItem
            // Rebinds all rows so the old highlight clears and the new one is drawn.
            binding.rvItems.adapter?.notifyDataSetChanged()
        }

    }
}
