/*
 * Draws three stroked rings around the bounds' centre, each a third of a cycle apart, with radius
 * and alpha driven by one shared progress value. The animator runs from 0 to 1 over two seconds,
 * linearly and without end. Each update stores the value in progress and invalidates the drawable,
 * which makes draw run again. start and stop only drive the animator.
 */
package com.lanrevel.live.widget;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * "Searching" animation of the match screen: rings that grow from the centre and fade out.
 */
public class MatchLoadingDrawable extends Drawable implements Animatable {

    private static final int RING_COUNT = 3;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    private float progress;

    public MatchLoadingDrawable() {
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        animator.setDuration(2000L);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            progress = (float) a.getAnimatedValue();
            invalidateSelf();
        });
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect b = getBounds();
        float maxRadius = Math.min(b.width(), b.height()) / 2f;
        // The stroke scales with the size, a fortieth of the radius but never under 2 px: bounds
        // 400 px wide give radius 200 and stroke 5.
        paint.setStrokeWidth(Math.max(2f, maxRadius / 40f));
        for (int i = 0; i < RING_COUNT; i++) {
            // The phase of ring i is progress shifted by i/3 and wrapped into [0,1). For example,
            // progress 0.8 gives phases 0.8, 0.133 and 0.467, so the rings stay a third of a cycle
            // apart as they grow.
            float f = (progress + (float) i / RING_COUNT) % 1f;
            // Alpha falls linearly with the phase, so a ring is opaque at the centre (f 0 gives
            // 255) and invisible at full radius.
            paint.setAlpha((int) (255 * (1f - f)));
            canvas.drawCircle(b.exactCenterX(), b.exactCenterY(), maxRadius * f, paint);
        }
    }

    @Override
    public void start() {
        // The guard keeps a repeated start from restarting the cycle at 0.
        if (!animator.isStarted()) {
            animator.start();
        }
    }

    @Override
    public void stop() {
        animator.cancel();
    }

    @Override
    public boolean isRunning() {
        return animator.isRunning();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
