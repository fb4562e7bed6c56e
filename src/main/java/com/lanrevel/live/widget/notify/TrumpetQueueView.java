/*
 * A FrameLayout that inflates view_trumpet_queue into itself with attachToRoot true, so the
 * layout's views become its direct children. Both constructors end in the two-argument one.
 */
package com.lanrevel.live.widget.notify;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.lanrevel.live.R;

/**
 * Banner area in a call screen that shows broadcast messages (layout view_trumpet_queue).
 */
public class TrumpetQueueView extends FrameLayout {

    public TrumpetQueueView(Context context) {
        this(context, null);
    }

    public TrumpetQueueView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_trumpet_queue, this, true);
    }
}
