/*
 * Draws a countdown ring that shrinks from a full circle to nothing over a given duration, then
 * notifies a listener. start stores the duration and listener, and the first draw after that
 * records the start time. Each draw invalidates again until the time is used up. At that point the
 * state is reset and onStop runs.
 */
package com.lanrevel.live.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.lanrevel.live.util.ResourceUtils;

public class CountDownRing extends View {

    public Paint paint;
    /**
     * startTime 0 means timing has not begun; duration 0 means idle, and draw adds nothing beyond
     * the base view.
     */
    public long startTime, duration;

    public interface OnStopListener {
        void onStop();
    }

    public OnStopListener stopListener;

    public int strokeWidth = ResourceUtils.dpToPx(2);

    public CountDownRing(Context context) {
        this(context, null);
    }

    public CountDownRing(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountDownRing(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Rotates the whole view so the arc's 0-degree start moves from 3 o'clock to 12 o'clock.
        setRotation(-90);
        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#99FFFFFF"));
        paint.setStrokeWidth(strokeWidth);
    }

    /**
     * startTime is not reset here, so a call while a countdown runs keeps the old start and only
     * changes the duration and listener.
     */
    public void start(long duration, OnStopListener listener) {
        this.duration = duration;
        this.stopListener = listener;
        postInvalidate();
    }


    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (duration > 0) {
            if (startTime == 0) {
                // Timing begins at the first frame drawn, not at the start call.
                startTime = System.currentTimeMillis();
            }
            int width = getWidth(), height = getHeight();

            long e = System.currentTimeMillis() - startTime;
            // Degrees used up so far. For example, with duration 10000 and e 2500, angle = 90 and
            // the arc sweeps 270 degrees.
            int angle = (int) (360 * e / duration);
            // 按360度顺时针旋转画弧
            canvas.drawArc(new RectF(strokeWidth / 2, strokeWidth / 2, width - strokeWidth / 2, height - strokeWidth / 2), 0, 360 - angle, false, paint);
            if (e < duration) {
                invalidate();
            } else {
                // State is reset before the callback, so the ring is idle and a start call made
                // from onStop begins fresh timing.
                duration = 0;
                startTime = 0;
                if (stopListener != null) {
                    stopListener.onStop();
                }
            }
        }
    }
}
