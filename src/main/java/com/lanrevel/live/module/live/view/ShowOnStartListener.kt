/*
 * Wraps another animator listener. On start it makes the target view VISIBLE before passing the
 * event on, and it forwards cancel and end unchanged, so a view left GONE shows as its fade-in
 * begins.
 */
package com.lanrevel.live.module.live.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class ShowOnStartListener(
    private val delegate: AnimatorListenerAdapter,
    private val view: View,
) : AnimatorListenerAdapter() {
    override fun onAnimationCancel(animation: Animator) {
        super.onAnimationCancel(animation)
        delegate.onAnimationCancel(animation)
    }

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        delegate.onAnimationEnd(animation)
    }

    override fun onAnimationStart(animation: Animator) {
        super.onAnimationStart(animation)
        view.visibility = View.VISIBLE
        delegate.onAnimationStart(animation)
    }
}
