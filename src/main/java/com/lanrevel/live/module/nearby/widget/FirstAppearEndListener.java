/*
 * When the first view's appear animation ends, gives that view a FirstItemClickListener built on
 * this listener, so a tap can reach the placement and the layout through runnable.
 */
package com.lanrevel.live.module.nearby.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class FirstAppearEndListener extends AnimatorListenerAdapter {
    final FirstAppearRunnable runnable;

    FirstAppearEndListener(FirstAppearRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        runnable.placement.pair.first.setOnClickListener(new FirstItemClickListener(this));
    }
}
