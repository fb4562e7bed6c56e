/*
 * The owner calls setProgress from any thread. postInvalidate schedules a redraw on the UI thread,
 * where onDraw paints the veil and the percentage over the normal image.
 */
package com.miraro.chatbot.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import android.widget.ImageView;

/**
 * An image being uploaded: a dark veil over the part not yet sent and the percentage in the
 * middle. Progress above 100 means done and draws the plain image.
 */
public class ProcessImageView extends ImageView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Starts above 100, so a new view shows the plain image until progress is set.
     */
    private int progress = 101;

    public ProcessImageView(Context context) {
        super(context);
    }

    public ProcessImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets the progress (0..100, or above 100 for done) of the upload of this message type. */
    public void setProgress(int progress, String type) {
        // No clamping is applied. A negative value gives a negative top, so the veil covers the
        // whole view.
        this.progress = progress;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (progress > 100) {
            return;
        }
        paint.setColor(Color.parseColor("#80000000"));
        // The veil runs from top down to the bottom. At 40 on a 200-px view it starts at y = 80
        // and covers the lower 120 px. At 100 nothing is veiled, but "100%" is still drawn.
        float top = getHeight() * progress / 100f;
        canvas.drawRect(0, top, getWidth(), getHeight(), paint);
        paint.setColor(Color.WHITE);
        // The text size is a sixth of the view height. The baseline sits at the vertical center,
        // so the digits draw just above the middle.
        paint.setTextSize(getHeight() / 6f);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(progress + "%", getWidth() / 2f, getHeight() / 2f, paint);
    }
}
