/*
 * Computes 2^(-10t) * sin((t - factor/4) * 2pi / factor) + 1, a sine of period factor whose swing
 * around 1 shrinks exponentially. At t 0 it gives 0 for any factor, since the sine is then -1.
 */
package com.lanrevel.live.widget.animtebtn;

import android.view.animation.Interpolator;

/**
 * Spring tween: overshoots the end value and settles on it with damped swings. A smaller factor
 * gives faster swings.
 */
public class TweenInterpolator implements Interpolator {

    private final float factor;

    public TweenInterpolator(float factor) {
        this.factor = factor;
    }

    @Override
    public float getInterpolation(float input) {
        return (float) (Math.pow(2, -10 * input) * Math.sin((input - factor / 4) * (2 * Math.PI) / factor) + 1);
    }
}
