/*
 * Registers itself on the view's tree observer at construction. On every global layout, it
 * compares the root view's height with the bottom of the window's visible frame. Only changes of
 * state reach listener, so repeated layouts with the keyboard open report once.
 */
package com.lanrevel.live.module.live.listener

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

/**
 * Watches the visible frame of [view]'s window and reports when the soft keyboard opens or closes,
 * with its height in pixels.
 */
class KeyboardHeightListener(view: View) : ViewTreeObserver.OnGlobalLayoutListener {

    fun interface KeyboardListener {
        fun onKeyboardChanged(visible: Boolean, height: Int)
    }

    /**
     * Setting view to null makes onGlobalLayout return at once; the observer registration itself
     * stays.
     */
    var view: View? = view
    var listener: KeyboardListener? = null
    private var lastVisible = false

    init {
        view.viewTreeObserver.addOnGlobalLayoutListener(this)
    }

    override fun onGlobalLayout() {
        val v = view ?: return
        val rect = Rect()
        v.getWindowVisibleDisplayFrame(rect)
        val screenHeight = v.rootView.height
        val height = screenHeight - rect.bottom
        // More than a sixth of the screen covered counts as an open keyboard.
        val visible = height > screenHeight / 6
        if (visible != lastVisible) {
            lastVisible = visible
            // A closed keyboard is reported with height 0, whatever small gap remains below the
            // frame.
            listener?.onKeyboardChanged(visible, if (visible) height else 0)
        }
    }
}
