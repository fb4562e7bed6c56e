/*
 * Maps t to (t - 1)^3 + 1, so 0 gives 0, 1 gives 1 and 0.5 already gives 0.875.
 */
package com.lanrevel.live.widget.animtebtn;

import android.view.animation.Interpolator;

/**
 * Cubic ease-out: fast at the start, slowing down to the end.
 */
public class EaseOutInterpolator implements Interpolator {

    @Override
    public float getInterpolation(float input) {
        float t = input - 1f;
        return t * t * t + 1f;
    }
}
