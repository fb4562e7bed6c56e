/*
 * Full-screen rating prompt with five stars and a looping hand animation that sweeps across them
 * as a hint. The repeating animator drives onHandAnimationUpdate, which moves the hand and lights
 * stars through setRating with no further effect. A star tap hides the hand, cancels the animator
 * and calls setRating as a user choice. The fifth star opens the store listing and closes the
 * dialog. Any lower star slides the title, stars and tap text up 200 dp, then enables the feedback
 * field, email text and submit button. Showing the view also stores a rate_showed flag in
 * ConfigStore.
 */
package com.lanrevel.live.module.ui.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanrevel.live.R;
import com.lanrevel.live.app.AppState;
import com.lanrevel.live.data.preferences.ConfigStore;
import com.lanrevel.live.databinding.RatingDialogBinding;
import com.lanrevel.live.module.base.BaseDialogFragment;
import com.lanrevel.live.util.ResourceUtils;
import com.lanrevel.live.util.ToastHelper;
import com.lanrevel.live.util.UiUtils;

public class RatingDialog extends BaseDialogFragment {

    private RatingDialogBinding ratingDialogBinding;

    /**
     * Star views in order, index 0 to 4. Both the sweep and star taps index into this array.
     */
    private ImageView[] ivStarts;

    /**
     * Hand hint animator. It is cancelled on a star tap and on dismiss so it stops driving the
     * views.
     */
    private ValueAnimator mIvHandlAnimator;

    private int currentIndex = 0;

    /**
     * Set once the slide-up starts, so further taps on low stars do not restart it.
     */
    public boolean animating = false;
    /**
     * When true, the hand's horizontal travel is mirrored for right-to-left layouts.
     */
    public boolean isRtl = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setStyle();
        ratingDialogBinding = RatingDialogBinding.inflate(inflater, container, false);
        // Consumes taps on empty areas so they do nothing.
        ratingDialogBinding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //no op
            }
        });

        ratingDialogBinding.tvEmail.setText(getString(R.string.rate_email_header) + getString(R.string.rate_email));
        ratingDialogBinding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissAllowingStateLoss();
            }
        });
        ivStarts = new ImageView[]{
                ratingDialogBinding.ivStar1,
                ratingDialogBinding.ivStar2,
                ratingDialogBinding.ivStar3,
                ratingDialogBinding.ivStar4,
                ratingDialogBinding.ivStar5,
        };
        for (int i = 0; i < ivStarts.length; i++) {
            // Copy of i for the listener, so each star reports its own index.
            int index = i;
            ivStarts[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ratingDialogBinding.ivHand.setVisibility(View.GONE);
                    if (mIvHandlAnimator != null) {
                        mIvHandlAnimator.cancel();
                    }
                    setRating(index, true);
                }
            });
        }
        isRtl = UiUtils.isRtl(AppState.getAppContext());
        // Counts from 0 to 190 over 3 s and repeats forever. The value is the hand offset in dp,
        // and dividing it by 45 gives the star to light.
        mIvHandlAnimator = ValueAnimator.ofInt(0, 190);

        mIvHandlAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                onHandAnimationUpdate(valueAnimator);
            }
        });
        mIvHandlAnimator.setDuration(3000);
        mIvHandlAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mIvHandlAnimator.start();
        // The dialog can only be closed through the close icon, a star choice or submit.
        setCancelable(false);
        return ratingDialogBinding.getRoot();
    }

    private void onHandAnimationUpdate(ValueAnimator animation) {
        // Example: a value of 100 moves the hand 100 dp, negated in RTL, and lights star 100 / 45
        // = 2, the third one. From 180 to 190 the alpha falls as (190 - value) * 25, so 184 gives
        // 150 and 190 gives 0. The hand therefore fades out on the last star (180 / 45 = 4) before
        // the loop restarts.
        int value = (int) animation.getAnimatedValue();
        int multi = isRtl ? -1 : 1;
        if (value < 180) {
            ratingDialogBinding.ivHand.setImageAlpha(255);
        } else {
            ratingDialogBinding.ivHand.setImageAlpha((int) ((190 - value) * 25));
        }
        ratingDialogBinding.ivHand.setTranslationX(multi * ResourceUtils.dpToPx(value));
        setRating(value / 45, false);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Stops the infinite loop once the dialog is dismissed.
        if (mIvHandlAnimator != null) {
            mIvHandlAnimator.cancel();
        }
    }

    /**
     * Stars before index get image level 1, the chosen star gets level 2, and later stars get
     * level 0.
     */
    private void setRating(int index, boolean showHeader) {
        this.currentIndex = index;
        for (int i = 0; i < ivStarts.length; i++) {
            if (i < index) {
                ivStarts[i].setImageLevel(1);
            } else if (i == index) {
                ivStarts[i].setImageLevel(2);
            } else {
                ivStarts[i].setImageLevel(0);
            }
        }
        // Only taps, which pass true, act on the choice; sweep updates only redraw the stars.
        if (showHeader) {
            // Index 4 is the fifth star. The sweep also reaches index 4, but it passes false, so
            // it never opens the store.
            if (index >= 4) {
                UiUtils.openMarket(getActivity(), Uri.parse("market://details?id=com.example.videochat"));
                dismissAllowingStateLoss();
                return;
            }
            if (animating) {
                return;
            }
            animating = true;
            ratingDialogBinding.ivThumb.setEnabled(false);
            ratingDialogBinding.tvTitle.setEnabled(false);
            // Each view moves from its current y to 200 dp higher. All five star animators use the
            // third star's start and end y.
            PropertyValuesHolder ph = PropertyValuesHolder.ofFloat("y", ratingDialogBinding.tvTitle.getY(), ratingDialogBinding.tvTitle.getY() - ResourceUtils.dpToPx(200f));
            PropertyValuesHolder phStar3 = PropertyValuesHolder.ofFloat("y", ratingDialogBinding.ivStar3.getY(), ratingDialogBinding.ivStar3.getY() - ResourceUtils.dpToPx(200f));
            PropertyValuesHolder phTv = PropertyValuesHolder.ofFloat("y", ratingDialogBinding.tvTap.getY(), ratingDialogBinding.tvTap.getY() - ResourceUtils.dpToPx(200f));
            ObjectAnimator hiddenStar3 = ObjectAnimator.ofPropertyValuesHolder(ratingDialogBinding.ivStar3, phStar3);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(
                    ObjectAnimator.ofPropertyValuesHolder(ratingDialogBinding.tvTitle, ph),
                    ObjectAnimator.ofPropertyValuesHolder(ratingDialogBinding.ivStar1, phStar3),
                    ObjectAnimator.ofPropertyValuesHolder(ratingDialogBinding.ivStar2, phStar3),
                    ObjectAnimator.ofPropertyValuesHolder(ratingDialogBinding.ivStar3, phStar3),
                    ObjectAnimator.ofPropertyValuesHolder(ratingDialogBinding.ivStar4, phStar3),
                    ObjectAnimator.ofPropertyValuesHolder(ratingDialogBinding.ivStar5, phStar3),
                    ObjectAnimator.ofPropertyValuesHolder(ratingDialogBinding.tvTap, phTv)
            );
            // Input stays disabled until the 300 ms slide ends; submit is wired only after that.
            animatorSet.setDuration(300);
            animatorSet.start();
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    ratingDialogBinding.et.setEnabled(true);
                    ratingDialogBinding.tvEmail.setEnabled(true);
                    ratingDialogBinding.tvSubmit.setEnabled(true);
                    ratingDialogBinding.tvSubmit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Submit shows a confirmation toast and closes; the typed text is not
                            // read here.
                            ToastHelper.showShortToast(AppState.getAppContext(), R.string.email_sent_message);
                            RatingDialog.this.dismissAllowingStateLoss();
                        }
                    });
                }
            });
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // Fills the screen so the dialog covers the whole window.
        if (dialog != null && dialog.getWindow() != null)
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set as soon as the view exists, whether or not the user rates.
        ConfigStore.getInstance().putBoolean("rate_showed", true);
    }

    @Override
    public void setStyle() {
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            getDialog().getWindow().setWindowAnimations(R.style.Animation_App_DialogFading);
        }
    }
}
