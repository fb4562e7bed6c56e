/*
 * Shows a two-stop vertical gradient whose colours pulse over a repeating animation. The
 * constructor builds a GradientDrawable from preColor, sets it as the image and adds a listener
 * that recomputes both colours on each frame. startAnim starts the infinite animator. stopAnim and
 * onDetachedFromWindow cancel it, and stopAnim also restores the starting colours.
 */
package com.lanrevel.live.widget;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public final class GradientAnimImageView extends AppCompatImageView {

    /**
     * Values run 0 to 1 and back to 0 within each 2000 ms cycle, so the colours move to their
     * second value and return without a jump when the cycle repeats.
     */
    public final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f, 0f)
            .setDuration(2000);

    public final int[] bottomColor = {Color.parseColor("#ffEE3E3E"), Color.parseColor("#FF47139C")};
    public final int[] topColor = {Color.parseColor("#FFAB00EA"), Color.parseColor("#FF000039")};
    /**
     * Holds the current top and bottom colours; it starts at the first colour of each pair and is
     * overwritten on every frame.
     */
    public final int[] preColor = {topColor[0], bottomColor[0]};

    public final GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, preColor);


    public GradientAnimImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ArgbEvaluator argbEvaluator = new ArgbEvaluator();

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Object fraction = animation.getAnimatedValue();
                if (fraction != null) {
                    // At fraction 0.5, halfway through the rising half of a cycle, each of the
                    // colour's channels is the midpoint of its pair's channels.
                    Object top = argbEvaluator.evaluate((Float) fraction, topColor[0], topColor[1]);
                    if (top != null) {
                        Object bottom = argbEvaluator.evaluate((Float) fraction, bottomColor[0], bottomColor[1]);
                        if (bottom != null) {
                            preColor[0] = (int) top;
                            preColor[1] = (int) bottom;
                            gradientDrawable.setColors(preColor);
                        }
                    }

                }
            }
        });

        animator.setRepeatCount(ValueAnimator.INFINITE);


        setImageDrawable(gradientDrawable);

    }

    public final ValueAnimator getAnimator() {
        return animator;
    }

    public final int[] getBottomColor() {
        return bottomColor;
    }

    public final GradientDrawable getGradientDrawable() {
        return gradientDrawable;
    }

    public final int[] getPreColor() {
        return preColor;
    }

    public final int[] getTopColor() {
        return topColor;
    }

    @Override
    public void onDetachedFromWindow() {
        // The update listener is added only in the constructor, so it stays for a later
        // startAnim.
        animator.cancel();
        super.onDetachedFromWindow();
    }


    public final void startAnim() {
        // The guard keeps a repeated call from restarting a cycle that is already playing.
        if (!animator.isStarted() && !animator.isRunning()) {
            animator.start();
        }
    }

    public final void stopAnim() {
        animator.cancel();
        // Resets both stops to the first colour of their pairs, which is the colour at fraction 0.
        preColor[0] = topColor[0];
        preColor[1] = bottomColor[0];
        gradientDrawable.setColors(preColor);
    }


}
