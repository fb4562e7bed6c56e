/*
 * Listener for a view's animation that sets that view to GONE once the animation ends, so a
 * fade-out also removes it from layout.
 */
package com.lanrevel.live.module.live.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class HideOnEndListener(private val view: View) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        view.visibility = View.GONE
    }
}
