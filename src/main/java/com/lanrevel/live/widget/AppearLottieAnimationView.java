/*
 * Fades a Lottie animation view in or out instead of switching its visibility at once.
 * changeVisibility runs a view property animation on alpha. The fade-out stops Lottie playback
 * when it begins, and when it ends it hides the view and restores full alpha. The fade-in makes
 * the view visible when it begins and starts playback when it ends. The mFadingOut flag lets a
 * VISIBLE request still run while a fade-out is under way.
 */
package com.lanrevel.live.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieAnimationView;

public class AppearLottieAnimationView extends LottieAnimationView {

    public AppearLottieAnimationView(Context context) {
        super(context);
    }

    public AppearLottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AppearLottieAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * True from the start of a fade-out until its end callback. During that time the view is still
     * VISIBLE, so the early return in changeVisibility must not swallow a VISIBLE request.
     */
    private boolean mFadingOut;

    public void changeVisibility(int visibility) {
        // Skips a request that matches the current visibility, with one exception. If a visible
        // view is fading out and VISIBLE is requested, the request passes through and runs the
        // fade-in.
        if (getVisibility() == visibility && !(visibility == VISIBLE && mFadingOut)) {
            return;
        }

        if (visibility == GONE || visibility == INVISIBLE) {
            mFadingOut = true;
            animate().alpha(0).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    cancelAnimation();
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    mFadingOut = false;
                    // Both GONE and INVISIBLE end as GONE. Alpha goes back to 1 so a later plain
                    // setVisibility shows the view opaque.
                    setVisibility(GONE);
                    setAlpha(1);
                    animation.removeAllListeners();
                }
            }).start();
        } else if (visibility == VISIBLE) {
            setAlpha(0);
            animate().alpha(1).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    setVisibility(VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // Lottie playback starts only after alpha has reached 1.
                    playAnimation();
                }
            }).start();
        }
    }

}
