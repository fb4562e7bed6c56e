/*
 * A custom item view that binds a nearby entry's avatar and either the anchor's country (for VIP
 * accounts) or the distance text. It also plays staggered pop-in and pop-out animations on its
 * content view. isShowing and prevAnim tie the animation calls together: an appear call only runs
 * while isShowing is false, and a disappear call only runs while it is true. Each call cancels a
 * still-running previous animation before starting its own. reset cancels a pending animation and
 * collapses the content to zero scale, so the next appear starts from hidden.
 */
package com.lanrevel.live.module.nearby.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanrevel.live.R;
import com.lanrevel.live.app.core.AccountBalance;
import com.lanrevel.live.data.model.nearby.NearbyInfo;
import com.lanrevel.live.data.model.user.User;
import com.lanrevel.live.databinding.ItemNearByBinding;
import com.lanrevel.live.widget.animtebtn.EaseOutInterpolator;
import com.lanrevel.live.widget.animtebtn.TweenInterpolator;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class NearbyItemView extends ConstraintLayout {

    /**
     * Set when an appear or disappear animation ends and cleared by reset, so the next call is
     * decided by it.
     */
    public boolean isShowing = false;

    /**
     * Inflated in init, attached to this view, and used by every later call.
     */
    public ItemNearByBinding itemNearByBinding;

    public NearbyItemView(Context context) {
        super(context);
        init();
    }

    public NearbyItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NearbyItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        itemNearByBinding = ItemNearByBinding.inflate(LayoutInflater.from(getContext()), this, true);
    }

    /**
     * A null entry returns right after clearRequestInner, leaving the previous avatar and text in
     * place.
     */
    public void loadNearbyInfo(NearbyInfo nearbyInfo) {
        clearRequestInner();
        if (nearbyInfo == null) {
            return;
        }

        User rater = nearbyInfo.getAnchorInfo();
        // 头像
        if (rater != null) {
            itemNearByBinding.avatar.setImageURI(rater.getAvatar());
        } else {
            // Without an anchor, the avatar falls back to a bundled drawable.
            itemNearByBinding.avatar.setImageResource(R.drawable.sample_20);
        }
        // VIP accounts see the anchor's country in the distance field, left blank if it is
        // missing; other accounts see the distance string exactly as supplied.
        if (isVip()) {
            if (rater == null || TextUtils.isEmpty(rater.getCountry())) {
                itemNearByBinding.distance.setText("");
            } else {
                itemNearByBinding.distance.setText(rater.getCountry());
            }
        } else {
            if (!TextUtils.isEmpty(nearbyInfo.getDistance())) {
                DecimalFormat distanceFormatter = new DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.US));
                itemNearByBinding.distance.setText(nearbyInfo.getDistance());
            } else {
                itemNearByBinding.distance.setText("");
            }
        }
    }

    private boolean isVip() {
        return AccountBalance.getInstance().isVip();
    }


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (itemNearByBinding != null)
            clearRequestInner();
    }

    private void clearRequestInner() {

    }

    public Animator prevAnim;

    public void reset() {
        // Only an animation that is still running or paused is cancelled and forgotten; a finished
        // one stays referenced.
        if (prevAnim != null) {
            if (prevAnim.isRunning() || prevAnim.isPaused()) {
                prevAnim.cancel();
                prevAnim = null;
            }
        }
        // Cleared after the cancel because cancelling delivers onAnimationEnd, and the appear
        // handler sets isShowing there.
        isShowing = false;
        if (itemNearByBinding != null) {
            // Zero scale hides the content until the next appear animation grows it back to full
            // size.
            itemNearByBinding.content.setScaleX(0);
            itemNearByBinding.content.setScaleY(0);
        }
    }


    /**
     * Starts after position * step + startDelay ms, so items cascade: position 3, step 50 and
     * startDelay 100 give 250 ms. Scale runs for duration and alpha for duration / 3 with integer
     * division, so 300 gives 100.
     */
    public void startAppearAnim(int position, int step, int duration, int startDelay, AnimatorListenerAdapter listener) {
        if (isShowing) {
            return;
        }

        if (prevAnim != null && prevAnim.isRunning()) {
            prevAnim.cancel();
        }
        // Alpha is forced to 0 first so the content stays invisible during the start delay, before
        // the alpha animator applies its own start value.
        itemNearByBinding.content.setAlpha(0f);
        ObjectAnimator apAnimX = ObjectAnimator.ofFloat(itemNearByBinding.content, "scaleX", 0f, 1f);
        apAnimX.setInterpolator(new TweenInterpolator(0.38f));
        apAnimX.setDuration(duration);
        ObjectAnimator apAnimY = ObjectAnimator.ofFloat(itemNearByBinding.content, "scaleY", 0f, 1f);
        apAnimY.setInterpolator(new TweenInterpolator(0.38f));
        apAnimY.setDuration(duration);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(itemNearByBinding.content, "alpha", 0f, 1f);
        alpha.setDuration(duration / 3);
        alpha.setInterpolator(new EaseOutInterpolator());
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(apAnimX, apAnimY, alpha);
        animatorSet.setStartDelay(position * step + startDelay);
        animatorSet.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                if (listener != null)
                    listener.onAnimationStart(animation);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                if (listener != null)
                    listener.onAnimationCancel(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {

                // Listeners are dropped before forwarding so this set reports its end once.
                // isShowing is set here, and this also happens when the set is cancelled, since
                // cancel delivers onAnimationEnd.
                animatorSet.removeAllListeners();
                if (listener != null)
                    listener.onAnimationEnd(animation);
                isShowing = true;
            }
        });
        animatorSet.start();
        prevAnim = animatorSet;
    }

    /**
     * Mirrors startAppearAnim with the same delay rule, but scale and alpha all fall from 1 to 0
     * over the full duration under one shared ease-out interpolator. It only runs while isShowing
     * is true.
     */
    public void startDisappearAnim(int position, int step, int duration, int startDelay, Animator.AnimatorListener listener) {
        if (!isShowing) {
            return;
        }
        if (prevAnim != null && prevAnim.isRunning()) {
            prevAnim.cancel();
        }
        // Alpha is reset to 1 so the fade starts from fully visible, even if an interrupted appear
        // left it lower.
        itemNearByBinding.content.setAlpha(1f);
        ObjectAnimator apAnimX = ObjectAnimator.ofFloat(itemNearByBinding.content, "scaleX", 1f, 0f);
        apAnimX.setDuration(duration);
        ObjectAnimator apAnimY = ObjectAnimator.ofFloat(itemNearByBinding.content, "scaleY", 1f, 0f);
        apAnimY.setDuration(duration);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(itemNearByBinding.content, "alpha", 1f, 0f);
        alpha.setDuration(duration);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(apAnimX, apAnimY, alpha);
        animatorSet.setStartDelay(position * step + startDelay);
        animatorSet.setInterpolator(new EaseOutInterpolator());
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(Animator animation) {
                if (listener != null)
                    listener.onAnimationCancel(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animatorSet.removeAllListeners();
                if (listener != null)
                    listener.onAnimationEnd(animation);
                // Cleared at the end, so a later startAppearAnim is allowed to run again.
                isShowing = false;
            }

            @Override
            public void onAnimationStart(Animator animation) {
                if (listener != null)
                    listener.onAnimationStart(animation);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorSet.start();
        prevAnim = animatorSet;
    }
}
