/*
 * Adds a setChecked overload to SwitchCompat. With animate false, it calls
 * jumpDrawablesToCurrentState after the normal change, so the thumb and track snap to the new
 * state instead of sliding, and reset uses that path to return to off.
 */
package com.lanrevel.live.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

/**
 * An on/off switch whose state can be set with or without the thumb animation.
 */
public class SwitchButton extends SwitchCompat {

    public SwitchButton(Context context) {
        super(context);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setChecked(boolean checked, boolean animate) {
        setChecked(checked);
        if (!animate) {
            jumpDrawablesToCurrentState();
        }
    }

    /** Back to off, without animation. */
    public void reset() {
        setChecked(false, false);
    }
}
