/*
 * Displays gift categories as tabbed pages, shows the user's gem balance, and turns a tapped gift
 * into a GiftMessage for the host. A host sets the target JID and the callback, then supplies a
 * fragment manager, which loads the active categories from the session into a new pager adapter. A
 * tap sends the gift through the callback when the balance covers its price, and otherwise opens
 * the coin store. While attached, the view listens on the event bus for account changes and
 * animates the balance to the new value.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.gift;

import android.animation.Animator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lanrevel.live.R;
import com.lanrevel.live.app.core.AccountBalance;
import com.lanrevel.live.app.core.SessionManager;
import com.lanrevel.live.app.event.AccountEvent;
import com.lanrevel.live.app.event.EventPoster;
import com.lanrevel.live.callback.ItemClickListener;
import com.lanrevel.live.data.model.chat.PropCategory;
import com.lanrevel.live.data.model.chat.VPBProp;
import com.lanrevel.live.databinding.LayoutMessageGiftBinding;
import com.lanrevel.live.module.billing.coin.CoinStoreFragment;
import com.lanrevel.live.module.helper.ShowNotifier;
import com.lanrevel.live.module.live.view.AbsWidgetView;
import com.lanrevel.live.util.AppUtils;
import com.lanrevel.live.util.ResourceUtils;
import com.lanrevel.live.util.UiUtils;
import com.lanrevel.live.util.ViewAnimator;
import com.tencent.qcloud.tim.uikit.modules.chat.gift.page.GiftFragmentAdapter;
import com.tencent.qcloud.tim.uikit.modules.chat.model.GiftMessage;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageGiftsView extends AbsWidgetView<VPBProp, LayoutMessageGiftBinding> implements View.OnClickListener, ItemClickListener<VPBProp> {

    /**
     * The host implements this to receive gifts built here; GiftsFragment forwards them to its own
     * listener.
     */
    public interface GiftSendListener{
        void onSend(GiftMessage msg);
    }

    // The JID of the target user
    public String targetJid;
    /**
     * The host assigns this directly; when it is null, callSendGift discards the message.
     */
    public GiftSendListener onClickCallback;

    public int step = -1;

    /**
     * Each reload call recreates this and sets it as the pager's adapter.
     */
    public GiftFragmentAdapter adapter;
    /**
     * At most one balance animation runs: a new one cancels the old one, and detaching also
     * cancels it.
     */
    public Animator gemCountsAnimator;

    public String storyId;

    /**
     * This is read when each gift is tapped, so a change affects only later gifts.
     */
    public void setTargetJid(String userId) {
        this.targetJid = userId;
    }

    private void callSendGift(GiftMessage msg) {
        if(null != onClickCallback)
        {
            onClickCallback.onSend(msg);
        }
    }

    private void callSendGift(GiftMessage msg, String from) {
        callSendGift(msg);
    }

    public MessageGiftsView(Context context) {
        super(context);
    }

    public MessageGiftsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MessageGiftsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_message_gift;
    }

    @Override
    public void initView() {

        mBinding.btmLayout.setVisibility(VISIBLE);

        mBinding.btnRecharge.setOnClickListener(this);

        Drawable drawable = ResourceUtils.getDrawable(2131231183);
        drawable.setBounds(0, 0, ResourceUtils.dpToPx(18.0F), ResourceUtils.dpToPx(18.0F));
        mBinding.tvCoins.setCompoundDrawables(drawable, null, null, null);

        // Starts animating the balance display from its current text to the account's gem balance.
        updateCoins(AccountBalance.getInstance().getGemsBalance(), true);

        toggleRechargeFragment(null, false, null);
    }


    public void reload(List<PropCategory> categoryList) {
        // Needs mFragmentManager, which setFragmentManager stores before calling here.
        adapter = new GiftFragmentAdapter(getContext(), mFragmentManager);
        adapter.source = isVideoView();
        adapter.onItemClickListener = this;
        mBinding.tabLayout.setupWithViewPager(mBinding.viewPager);
        mBinding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mBinding.viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        mBinding.viewPager.setAdapter(adapter);
        mBinding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                mBinding.viewPager.setCurrentItem(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // A null list leaves the new adapter's category list as it was constructed; otherwise the
        // list is replaced and the pages are refreshed.
        if (categoryList != null) {
            adapter.categoryList.clear();
            adapter.categoryList.addAll(categoryList);
            adapter.notifyDataSetChanged();
        }
        // The tab strip appears only when there are two or more pages; a single category hides it.
        mBinding.tabLayout.setVisibility(adapter.getCount() > 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == View.GONE || visibility == View.INVISIBLE) {
            toggleRechargeFragment(null, false, null);
        }
    }

    @Override
    public void setFragmentManager(FragmentManager fragmentManager) {
        super.setFragmentManager(fragmentManager);
        // The super call must come first, because reload builds its adapter from the stored
        // manager.
        reload(AppUtils.filterActivePropCategories(SessionManager.getInstance().getMainInfo()));
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration is paired with unregistration on detach, so onChange fires only while the
        // view is in a window.
        EventPoster.register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventPoster.unregister(this);

        // Stops any running balance animation so it no longer updates the detached view.
        if (gemCountsAnimator != null) {
            gemCountsAnimator.cancel();
            gemCountsAnimator = null;
        }
    }

    /**
     * Runs on the main thread because it updates the balance text. The new balance is read from
     * AccountBalance, not from the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChange(AccountEvent event) {
        if (event == null) {
            return;
        }

        updateCoins(AccountBalance.getInstance().getGemsBalance(), true);
        ShowNotifier.getInstance().setStatus(257);
    }

    public boolean sendGiftByClickAskForAnchor(VPBProp prop, long proposeId) {
        if (prop == null) {
            return false;
        }
        callSendGift(null);
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                // Cascading hide()
                hideView();
                break;
            case R.id.btn_recharge:
                // Opens the coin store with the recharge-button source tag.
                toggleRechargeFragment(null, true, "chatroom_recharge");
                break;

            case R.id.btn_mystery:
                toggleRechargeFragment(null, false, null);
                break;
        }
    }

    public void onActivityGiftItemClick(VPBProp prop) {
        callSendGift(null, "activity_entrance");
    }

    @Override
    public void onItemClick(VPBProp prop) {

        // The message carries the gift id, the icon, the full prop, the chosen target, and the
        // logged-in user as sender.
        GiftMessage msg = new GiftMessage();
        msg.giftId = prop.id;
        msg.receiverId = targetJid;
        msg.imageUrl = prop.iconUrl;
        msg.gift = prop;
        msg.setUser(SessionManager.currentLoginUser());

        if (AccountBalance.getInstance().hasEnoughGems(prop.gemsPrice)) {
            // send directly when the balance is sufficient
            callSendGift(msg);
            return;
        }

        // With too few gems, the coin store opens tagged with this source, and the gift is not
        // sent on this path.
        toggleRechargeFragment(msg, true, "chatroom_send_gift");
    }

    private void updateCoins(String coins) {
        mBinding.tvCoins.setText(coins);
    }

    public void updateCoins(long coins, boolean animate) {
        // Returns early before the binding exists, or when the shown number already equals coins,
        // for example text 120 and coins 120.
        if (mBinding == null || UiUtils.getTextAsLong(mBinding.tvCoins) == coins) {
            return;
        }

        if (animate) {
            if (gemCountsAnimator != null) {
                gemCountsAnimator.cancel();
                gemCountsAnimator = null;
            }

            // Counts the text from its currently displayed value to coins over 300 ms, easing in
            // and out.
            gemCountsAnimator = ViewAnimator.animateNumberText(mBinding.tvCoins,
                    300,
                    new AccelerateDecelerateInterpolator(),
                    UiUtils.getTextAsLong(mBinding.tvCoins),
                    coins);
            gemCountsAnimator.start();
        } else {
            updateCoins(String.valueOf(coins));
        }
    }

    public void toggleRechargeFragment(GiftMessage msg, boolean show, String from) {
        // Returns until setFragmentManager has run, even though the store dialog uses the
        // activity's support fragment manager.
        if (mFragmentManager == null) {
            return;
        }
        if (show) {
            // The store can open only when the context is a FragmentActivity; otherwise the
            // request is ignored.
            if (getContext() instanceof FragmentActivity){
                CoinStoreFragment.newInstance(from)
                        .show(((FragmentActivity)getContext()).getSupportFragmentManager());
            }
        }
    }

    private void toggleRechargeFragmentDelay(GiftMessage msg) {
        post(new Runnable() {
            @Override
            public void run() {
                toggleRechargeFragment(msg, true, "chatroom_send_gift");
            }
        });
    }
}
