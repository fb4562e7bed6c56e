/*
 * The view is fragment_mine with layout_mine_content inflated inside it, and root keeps it for
 * later lookups. onViewCreated gives every id in CLICKABLE_IDS one click listener and fills the
 * user card and account state. These are refreshed on each resume and on EventBus account and
 * login events. The fragment is registered from attach to detach, so events can arrive while no
 * view exists; showUser and showAccount return early then. onClick sends each id to its screen,
 * dialog or action.
 */
package com.lanrevel.live.module.user

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.lanrevel.live.R
import com.lanrevel.live.activity.HostActivity
import com.lanrevel.live.app.core.AccountBalance
import com.lanrevel.live.app.core.SessionManager
import com.lanrevel.live.app.event.AccountEvent
import com.lanrevel.live.app.event.EventPoster
import com.lanrevel.live.app.event.UserLoginEvent
import com.lanrevel.live.data.api.ApiCalls
import com.lanrevel.live.module.base.BaseFragment
import com.lanrevel.live.module.base.BaseMarker
import com.lanrevel.live.module.billing.coin.CoinStoreFragment
import com.lanrevel.live.module.billing.purchase.PurchaseRestorer
import com.lanrevel.live.module.billing.vip.VipSubActivity
import com.lanrevel.live.module.setting.SettingFragment
import com.lanrevel.live.module.ui.dialog.DoNotDisturbReminderDialog
import com.lanrevel.live.module.user.account.AccountInfoFragment
import com.lanrevel.live.module.user.bill.BillingDetailFragment
import com.lanrevel.live.module.user.info.UserInfoEditFragment
import com.lanrevel.live.module.videohistory.VideoCallHistoryFragment
import com.lanrevel.live.util.DateUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * DASHBOARD tab: the user's card (avatar, name, id, age, country), coin balance and VIP state,
 * and the entries to profile edit, coin store, VIP, free coins, call history, billing history,
 * account info, purchase restore, do-not-disturb, complaints and settings.
 */
class MineFragment : BaseFragment<BaseMarker>(), View.OnClickListener {

    /**
     * Set in createContentView; reading it earlier throws, which the view checks in showUser and
     * showAccount prevent.
     */
    private lateinit var root: View

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        root = inflater.inflate(R.layout.fragment_mine, container, false)
        inflater.inflate(R.layout.layout_mine_content, root as ViewGroup, true)
        return root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered for the whole attachment, not just while the view exists, so handlers must
        // cope with a missing view.
        EventPoster.register(this)
    }

    override fun onDetach() {
        super.onDetach()
        EventPoster.unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        for (id in CLICKABLE_IDS) {
            // The null-safe call skips ids that the inflated layout lacks.
            view.findViewById<View>(id)?.setOnClickListener(this)
        }
        showUser()
        showAccount()
    }

    override fun onResume() {
        super.onResume()
        // Refreshed on every resume as well as on events, so the card reflects the current session
        // after returning from any screen opened here.
        showUser()
        showAccount()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAccountEvent(event: AccountEvent?) {
        showAccount()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserLoginEvent(event: UserLoginEvent?) {
        showUser()
    }

    private fun showUser() {
        // view is null before onCreateView returns and after onDestroyView, when events can still
        // arrive.
        if (view == null) return
        // Without a logged-in user, the card keeps whatever it showed before.
        val user = SessionManager.currentLoginUser() ?: return
        root.findViewById<SimpleDraweeView>(R.id.iv_avatar)?.setImageURI(user.avatar)
        root.findViewById<TextView>(R.id.tv_name)?.text = user.userName
        root.findViewById<TextView>(R.id.tv_id)?.text = "ID:${user.userId}"
        root.findViewById<TextView>(R.id.mine_age)?.text = DateUtils.getAgeYears(user.birthday).toString()
        root.findViewById<TextView>(R.id.mine_country)?.text = user.country
        // The account id/password card only concerns users who log in with an account password.
        root.findViewById<View>(R.id.ll_account_info)?.visibility =
            if (TextUtils.isEmpty(user.password)) View.GONE else View.VISIBLE
    }

    private fun showAccount() {
        // Same guard as showUser, since account events can arrive without a view.
        if (view == null) return
        val balance = AccountBalance.getInstance()
        root.findViewById<TextView>(R.id.my_coins)?.text = balance.gemsBalance.toString()
        root.findViewById<TextView>(R.id.tv_vip)?.setText(
            if (balance.isVip) R.string.mine_vip_active else R.string.mine_vip_inactive
        )
        // The switch mirrors the account's isDisturbed flag, so every refresh puts it back to the
        // stored state.
        root.findViewById<CompoundButton>(R.id.switch_do_not_disturb)?.isChecked = balance.account.isDisturbed
    }

    /** On after the reminder's yes, off at once; the session follows what the server accepted. */
    private fun onClickDoNotDisturb() {
        // The target state is the opposite of the current account flag.
        val on = !AccountBalance.getInstance().account.isDisturbed
        // Wrapped in a lambda so the same request runs either right away or from the dialog's
        // listener.
        val set = {
            ApiCalls.setDoNotDisturb(on) { accepted ->
                if (accepted) SessionManager.setUserDisturbed(on)
                // Runs on accept and refuse alike, so a refused change puts the switch back to the
                // account's state.
                showAccount()
            }
        }
        // Turning on waits for the reminder's confirmation; if it never comes, no request is sent.
        if (on) {
            DoNotDisturbReminderDialog(requireContext()).apply { setListener { set() } }.showDialog()
        } else {
            set()
        }
    }

    override fun onClick(v: View) {
        val context = requireContext()
        // Each branch needs its id in CLICKABLE_IDS, otherwise that view never gets this listener.
        when (v.id) {
            // Both the edit button and the avatar open the profile editor.
            R.id.mine_edit, R.id.iv_avatar ->
                HostActivity.launch(context, HostActivity.EDIT_TYPE, UserInfoEditFragment.createArgument())
            R.id.ll_coins ->
                CoinStoreFragment.newInstance(TAG).show(childFragmentManager)
            R.id.ll_vip -> VipSubActivity.launch(context, TAG)
            R.id.ll_free_coins ->
                HostActivity.launch(context, HostActivity.FREE_COINS, FreeCoinsFragment.createBundle())
            R.id.iv_video_history ->
                HostActivity.launch(context, HostActivity.VIDEO_CALL_HISTORY_TYPE, VideoCallHistoryFragment.createBundle())
            R.id.ll_detail ->
                HostActivity.launch(context, HostActivity.BILLING_HISTORY_TYPE, BillingDetailFragment.createBundle())
            R.id.ll_account_info ->
                AccountInfoFragment().show(childFragmentManager, "AccountInfoFragment")
            R.id.ll_restore_purchase -> {
                // Reconnects Play billing (un-consumed purchases are verified again) and re-checks
                // stored web orders that are still unpaid.
                PurchaseRestorer.getInstance().endConnection()
                PurchaseRestorer.getInstance().restorePendingOrders()
            }
            R.id.ll_setting ->
                HostActivity.launch(context, HostActivity.SETTING_TYPE, SettingFragment.createBundle())
            R.id.cl_do_not_disturb -> onClickDoNotDisturb()
            // The complaints screen opens with an empty bundle.
            R.id.ll_complaints -> HostActivity.launch(context, HostActivity.COMPLAINTS_TYPE, Bundle())
        }
    }

    companion object {
        private const val TAG = "MineFragment"

        /**
         * Every id here needs a matching branch in onClick, otherwise its tap does nothing.
         */
        private val CLICKABLE_IDS = intArrayOf(
            R.id.mine_edit, R.id.iv_avatar, R.id.ll_coins, R.id.ll_vip, R.id.ll_free_coins,
            R.id.iv_video_history, R.id.ll_detail, R.id.ll_account_info, R.id.ll_restore_purchase,
            R.id.ll_setting, R.id.cl_do_not_disturb, R.id.ll_complaints
        )

        @JvmStatic
        fun newInstance(): MineFragment = MineFragment()
    }
}
