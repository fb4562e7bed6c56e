/*
 * Runs a swipeable stack of at most two FaceItemView cards, fed in order from a queue of
 * MatchAnchorItem entries. New anchors are queued and fillViews tops the stack up to two children.
 * Each dismissal or finished video chat removes the top card, counts a finish toward the rating
 * prompt and attaches the shared player to the new top card. When the queue plus the cards on
 * screen fall to two or fewer, more anchors are requested. Callback2 is told when the stack turns
 * non-empty or empty. pause() drops every card and queued anchor, and until resume() dismissals
 * skip the rating check and the request for more.
 */
package com.lanrevel.live.module.faceu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.lanrevel.live.data.preferences.ConfigStore;
import com.lanrevel.live.data.model.faceu.UserClickLikeResponse;
import com.lanrevel.live.data.model.match.MatchAnchorItem;
import com.lanrevel.live.module.billing.vip.VipSubActivity;
import com.lanrevel.live.module.faceu.FaceFragment;
import com.lanrevel.live.module.faceu.FaceViewModel;
import com.lanrevel.live.module.faceu.FaceVipDialog;
import com.lanrevel.live.module.faceu.player.ShowVideoWrapPlayer;
import com.lanrevel.live.module.ui.dialog.BaseReminderDialog;
import com.lanrevel.live.module.ui.dialog.RatingDialog;
import com.lanrevel.live.widget.AutoSwipeLayout;

import java.util.Calendar;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class FaceLayout extends AutoSwipeLayout implements FaceItemView.Callback2 {
    public FaceViewModel viewModel;
    public Queue<MatchAnchorItem> pendingAnchors;
    public boolean animating;
    /**
     * Counts finishes for the rating prompt. It is only incremented, and it persists across pause
     * and resume.
     */
    private int finishCount;
    public FaceVipDialog vipDialog;
    public boolean inBilling;
    public ShowVideoWrapPlayer player;
    public LottieAnimationView likeAnimView;
    public LottieAnimationView secondAnimView;
    public View sharedView;
    public Callback2 callback;
    /**
     * One set, created in the constructor, is handed to every FaceItemView this layout creates.
     */
    public HashSet<String> playedUrls;
    /**
     * While true, onDismiss still removes cards but skips the rating check and the request for
     * more anchors.
     */
    public boolean paused;

    private void clearBilling() {
        this.inBilling = false;
    }

    /**
     * Every child is cast to FaceItemView, so only FaceItemView children may be added. Each card
     * gets onLeave before removal, and the overridden removeAllViews also empties the queue and
     * may fire onEmpty.
     */
    private void clearViews() {
        for (int i = 0; i < getChildCount(); i++) {
            FaceItemView faceItemView = (FaceItemView) getChildAt(i);
            if (faceItemView != null) {
                faceItemView.onLeave();
            }
        }
        removeAllViews();
        dismissVipDialog();
    }

    /**
     * The argument is not read. From the fifteenth call on, each call shows the dialog again while
     * the stored flag stays false. The context must be an AppCompatActivity for the cast to work.
     * An initial load through addAnchors also counts as a finish here.
     */
    private void checkRating(String str) {
        // Offer the rating dialog after 15 finished items unless it was already shown.
        int i = this.finishCount + 1;
        this.finishCount = i;
        if (i >= 15 && !ConfigStore.getInstance().getBoolean("rate_showed")) {
            new RatingDialog().show(((AppCompatActivity) getContext()).getSupportFragmentManager(), "RatingDialog");
        }
        updateTopView();
    }

    /**
     * The player is attached at once. For a VIP top card with a callback set, playTopInner is
     * called 300 ms later, after the attach.
     */
    private void updateTopView() {
        FaceItemView faceItemView = (FaceItemView) getTopView();
        if (faceItemView != null) {
            if (this.callback != null && faceItemView.isVip()) {
                postDelayed(() -> playTop(), 300L);
            }
            faceItemView.attachPlayer(this.player);
        }
    }

    private void playTop() {
        this.callback.playTopInner();
    }

    /**
     * Example: with no children and five queued anchors, the loop adds two cards and leaves three
     * queued. With two children it adds nothing.
     */
    private void fillViews() {
        while (getChildCount() < 2 && !this.pendingAnchors.isEmpty()) {
            addSwipeView(createFaceItem(this.pendingAnchors.remove()));
        }
    }

    private View createFaceItem(MatchAnchorItem matchAnchorItem) {
        FaceItemView faceItemView = new FaceItemView(getContext());
        faceItemView.setMatchAnchorItem(matchAnchorItem);
        faceItemView.setFaceViewModel(this.viewModel);
        faceItemView.setPlayedUrl(this.playedUrls);
        faceItemView.setSharedViews(this.likeAnimView, this.secondAnimView, this.sharedView);
        faceItemView.setCallback(this);
        return faceItemView;
    }

    /**
     * Example: one queued anchor plus one card gives 2, so a request is made. The callback must be
     * a FaceFragment or null for the cast, and the request goes through that fragment's view
     * model, not the viewModel field.
     */
    private void requestMoreIfNeeded() {
        FaceViewModel faceViewModel;
        if (this.pendingAnchors.size() + getChildCount() <= 2) {
            FaceFragment faceFragment = (FaceFragment) this.callback;
            if (faceFragment == null || (faceViewModel = faceFragment.faceViewModel) == null) {
                return;
            }
            faceViewModel.requestOnCamList();
        }
    }

    @Override
    public void animateEnd(MatchAnchorItem matchAnchorItem, UserClickLikeResponse userClickLikeResponse) {
        // Stays true until onVideoChatFinish resets it.
        this.animating = true;
        Callback2 callback2 = this.callback;
        if (callback2 != null) {
            callback2.animateEnd(matchAnchorItem, userClickLikeResponse);
        }
    }

    public void dismissVipDialog() {
        BaseReminderDialog baseReminderDialog = this.vipDialog;
        if (baseReminderDialog != null) {
            baseReminderDialog.dismissDialog();
            this.vipDialog = null;
        }
    }

    @Override
    public void addSwipeView(View view) {
        int childCount = getChildCount();
        super.addSwipeView(view);
        // Only the change from zero children to at least one fires equeue, so adding a second card
        // stays silent.
        if (childCount == 0 && getChildCount() > 0) {
            Callback2 callback2 = this.callback;
            if (callback2 != null) {
                callback2.equeue();
            }
        }
    }

    public boolean isAnimating() {
        return this.animating;
    }

    @Override
    public void onDismiss() {
        Callback2 callback2 = this.callback;
        if (callback2 != null) {
            // The callback hears onFinish before the top card is removed.
            callback2.onFinish();
        }
        removeTopView();
        if (!this.paused) {
            checkRating("onFinish");
            requestMoreIfNeeded();
        }
    }

    public boolean isInBilling() {
        return this.inBilling;
    }

    public void addAnchors(List<MatchAnchorItem> list) {
        // Emptiness is checked before anything is queued, so an empty or null list on an empty
        // stack only reports onEmpty and leaves the queue untouched.
        boolean z = getChildCount() == 0;
        if (z && (list == null || list.isEmpty())) {
            Callback2 callback2 = this.callback;
            if (callback2 != null) {
                callback2.onEmpty();
                return;
            }
            return;
        }
        if (list != null) {
            this.pendingAnchors.addAll(list);
        }
        fillViews();
        // Only the first cards of an empty stack trigger checkRating, which also attaches the
        // player to the new top card.
        if (z) {
            checkRating("addAnchors");
        }
    }

    @Override
    public void onLocked() {
        BaseReminderDialog baseReminderDialog = this.vipDialog;
        if (baseReminderDialog != null && baseReminderDialog.isDialogShowing()) {
            return;
        }
        try {
            // The VIP dialog is shown at most once per day of the year.
            int i = ConfigStore.getInstance().getInt("face_vip_dialog_show_day");
            Calendar instance = Calendar.getInstance();
            instance.setTimeInMillis(System.currentTimeMillis());
            // Only the day-of-year number is stored and compared, so the dialog shows on the first
            // call whose day number differs from the saved one.
            int i2 = instance.get(6);
            if (i2 != i) {
                // The day is saved before the dialog is built, so the same day is skipped even if
                // showing fails and the exception is caught below.
                ConfigStore.getInstance().putInt("face_vip_dialog_show_day", i2);
                dismissVipDialog();
                FaceVipDialog faceVipDialog = new FaceVipDialog(getContext());
                this.vipDialog = faceVipDialog;
                faceVipDialog.setRechargeClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        FaceLayout.this.onTap();
                    }
                });
                this.vipDialog.showDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTap() {
        this.inBilling = true;
        VipSubActivity.launch(getContext(), "home_page_vip_dialog");
        // The billing flag stays true for one second after the subscription screen is launched,
        // then clears itself.
        postDelayed(() -> clearBilling(), 1000L);
    }

    public void resume() {
        this.paused = false;
    }

    public void pause() {
        this.paused = true;
        clearViews();
    }

    /**
     * Unlike onDismiss, this path ignores the paused flag and does not request more anchors.
     */
    public void onVideoChatFinish() {
        this.animating = false;
        removeTopView();
        checkRating("onVideoChatFinish");
    }

    @Override
    public void removeAllViews() {
        // The queue is emptied before the children go, so a later fillViews cannot refill the
        // stack with old anchors.
        this.pendingAnchors.clear();
        int childCount = getChildCount();
        super.removeAllViews();
        if (childCount > 0 && getChildCount() == 0) {
            Callback2 callback2 = this.callback;
            if (callback2 != null) {
                callback2.onEmpty();
            }
        }
    }

    public void setCallback(Callback2 callback2) {
        this.callback = callback2;
    }

    public void setFaceViewModel(FaceViewModel faceViewModel) {
        this.viewModel = faceViewModel;
    }

    public void setInBilling(boolean z) {
        this.inBilling = z;
    }

    public void setPlayer(ShowVideoWrapPlayer showVideoWrapPlayer) {
        this.player = showVideoWrapPlayer;
    }

    public void setSharedViews(LottieAnimationView lottieAnimationView, LottieAnimationView lottieAnimationView2, View view) {
        this.likeAnimView = lottieAnimationView;
        this.secondAnimView = lottieAnimationView2;
        this.sharedView = view;
    }

    @Override
    public void removeTopView() {
        // Refilling first means that, with one card showing and anchors queued, a second card is
        // added before the top is removed. The stack then reaches zero only when the queue is
        // empty, and only then does onEmpty fire.
        fillViews();
        int childCount = getChildCount();
        super.removeTopView();
        if (childCount > 0 && getChildCount() == 0) {
            Callback2 callback2 = this.callback;
            if (callback2 != null) {
                callback2.onEmpty();
            }
        }
    }

    /**
     * In this class, equeue fires when the stack turns non-empty and onEmpty when it turns empty
     * or an initial load is empty. onFinish fires before each dismissal, playTopInner fires for a
     * delayed VIP top card, and animateEnd is forwarded from the cards.
     */
    public interface Callback2 {
        void animateEnd(MatchAnchorItem matchAnchorItem, UserClickLikeResponse userClickLikeResponse);

        void equeue();

        void onEmpty();

        void onFinish();

        void playTopInner();
    }

    public FaceLayout(Context context) {
        this(context, null);
    }

    public FaceLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.pendingAnchors = new LinkedList<>();
        this.animating = false;
        this.inBilling = false;
        this.playedUrls = new HashSet<>();
    }
}
