/*
 * When the second view's appear animation ends, gives that view a SecondItemClickListener built on
 * this listener, so a tap can reach the placement and the layout through runnable.
 */
package com.lanrevel.live.module.nearby.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class SecondAppearEndListener extends AnimatorListenerAdapter {
    final SecondAppearRunnable runnable;

    SecondAppearEndListener(SecondAppearRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        runnable.placement.pair.second.setOnClickListener(new SecondItemClickListener(this));
    }
}
