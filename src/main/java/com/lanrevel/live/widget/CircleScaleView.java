/*
 * Draws expanding, fading circles from the view's centre, like ripples, while start has been
 * called and stop has not. Each onDraw may add a new circle start time, draws every circle younger
 * than duration, and invalidates again, so frames keep coming until stop. An optional listener
 * gets a single end callback once duration has passed since start, while the ripples go on.
 */
package com.lanrevel.live.widget;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.lanrevel.live.util.ResourceUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CircleScaleView extends View {

    public Paint paint = null;
    public long startTime;

    public Animator.AnimatorListener endListener;

    public int startRadius = ResourceUtils.dpToPx(36);

    /**
     * Start time in milliseconds of each circle on screen; onDraw drops entries older than
     * duration.
     */
    public List<Long> circleStartTimes;

    public long lastSpawnTime;

    /**
     * Alpha moves from minAlpha when a circle is born to maxAlpha when it dies, so circles fade
     * from 0.2 to fully clear.
     */
    public float minAlpha = 0.2f;
    public float maxAlpha = 0f;

    public int duration = 2600;

    /**
     * At most two circles are drawn in any frame. A third is added only more than 2600 ms after
     * the oldest, and the same pass then removes the oldest.
     */
    public int spawnInterval = 1300;

    public CircleScaleView(Context context) {
        this(context, null);
    }

    public CircleScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        circleStartTimes = new ArrayList<>();
        paint = new Paint();
        paint.setColor(Color.WHITE);
    }

    public void start() {
        startTime = System.currentTimeMillis();
        // Set far in the past so the first onDraw spawns a circle right away.
        lastSpawnTime = Integer.MIN_VALUE;
        postInvalidate();
    }

    public void stop() {
        // Only marks the view as stopped. The next onDraw clears the circles and, since it does
        // not invalidate, the frame loop ends.
        startTime = -1;
    }

    @Override
    public void onDraw(Canvas canvas) {

        if (startTime > 0) {
            int width = getWidth(), height = getHeight();
            int cx = width / 2;
            // Circles grow to 100 px past half the width.
            int maxRadius = cx + 100;
            int cy = height / 2;
            long time = System.currentTimeMillis();
            if (time - lastSpawnTime > spawnInterval) {
                lastSpawnTime = time;
                circleStartTimes.add(time);
            }
            // Fires once, because the listener is cleared after the call; null is passed as the
            // animator.
            if (time - startTime > duration && endListener != null) {
                endListener.onAnimationEnd(null);
                endListener = null;
            }

            Iterator<Long> it = circleStartTimes.iterator();
            while (it.hasNext()) {
                Long start = it.next();
                long t = time - start;
                if (t > duration) {
                    it.remove();
                    continue;
                }
                int radius = startRadius;
                // Growth is linear. For example, with startRadius 108, maxRadius 640 and t 1300 of
                // 2600, radius = 108 + 532*1300/2600 = 374.
                radius += (maxRadius - radius) * t / duration;
                float alpha = minAlpha + (maxAlpha - minAlpha) * t / duration;
                paint.setAlpha((int) (255 * alpha));
                canvas.drawCircle(cx, cy, radius, paint);
            }
            invalidate();
        } else {
            circleStartTimes.clear();
        }
    }

    public void setListener(Animator.AnimatorListener listener) {
        endListener = listener;
    }
}
