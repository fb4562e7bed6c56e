/*
 * A plain FrameLayout subclass with only the three standard constructors, so it inflates from XML
 * exactly like a FrameLayout and adds no behaviour of its own.
 */
package com.lanrevel.live.widget.circulareveal;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Frame layout used as the root of a screen that appears with a circular reveal.
 */
public class RevealFrameLayout extends FrameLayout {

    public RevealFrameLayout(Context context) {
        super(context);
    }

    public RevealFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RevealFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
