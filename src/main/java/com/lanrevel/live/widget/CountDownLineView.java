/*
 * Draws a countdown bar that shrinks toward its centre over duration milliseconds. It is drawn as
 * a solid rectangle, or as a stretched bitmap when bitmap is set. start records the start time,
 * and onDraw works out the remaining length each frame and invalidates until time runs out. pause
 * freezes the clock that onDraw uses but does not stop the redraws.
 */
package com.lanrevel.live.widget;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.lanrevel.live.util.ResourceUtils;

/**
 * 倒计时进度条
 */
public class CountDownLineView extends View {

    /**
     * Clock value used for drawing; it stays unchanged while paused, so the bar keeps its length.
     */
    public long currentTime = 0;

    public long startTime;

    public long duration = 12000; // ms
    /**
     * Thickness of the rectangle; a bitmap fills the full view height instead.
     */
    public int lineHeight = ResourceUtils.dpToPx(2);
    public boolean paused = false;
    public Paint paint = null;
    public Animator.AnimatorListener endListener;
    public Bitmap bitmap;
    /**
     * srcRect is the bitmap region to draw and is never set here; dstRect is rebuilt every frame.
     */
    public Rect srcRect = new Rect(), dstRect = new Rect();

    public CountDownLineView(Context context) {
        this(context, null);
    }

    public CountDownLineView(Context context, AttributeSet attrs) {
        super(context, attrs);

        startTime = 0;
        paint = new Paint();
        paint.setColor(Color.parseColor("#4DFFFFFF"));
    }

    public CountDownLineView setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public void setProgressColor() {
        paint.setColor(Color.parseColor("#FFED6116"));
    }

    public CountDownLineView setEndListener(Animator.AnimatorListener listener) {
        endListener = listener;
        return this;
    }

    public void start() {
        startTime = System.currentTimeMillis();
        paused = false;
        postInvalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (!paused) {
            currentTime = System.currentTimeMillis();
        }
        // A startTime of 0 means idle, and the bar is drawn at full width.
        long t = startTime == 0 ? 0 : currentTime - startTime;
        if (t >= duration) {
            // Resetting startTime makes the end listener fire once and stops the invalidation
            // loop; any later draw shows a full bar.
            startTime = 0;
            if (endListener != null) {
                endListener.onAnimationEnd(null);
            }
        }
        // Remaining length, centred by left. For example, with duration 12000, t 3000 and width
        // 400, x0 = 9000*400/12000 = 300 and left = 50.
        int x0 = (int) ((duration - t) * getWidth() / duration);
        int left = (getWidth() - x0) / 2;
        int top = (getHeight() - lineHeight) / 2;
        if (bitmap == null) {
            canvas.drawRect(left, top, left + x0, top + lineHeight, paint);
        } else {
            dstRect.left = left;
            dstRect.top = 0;
            dstRect.right = left + x0;
            dstRect.bottom = getHeight();
            canvas.drawBitmap(bitmap, srcRect, dstRect, null);
        }
        if (startTime > 0) {
            invalidate();
        }
    }

    public void pause() {
        // Redraws continue but currentTime stops advancing. The only way to run again is start,
        // which restarts from a full bar.
        paused = true;
    }
}
