/*
 * Draws the banner's page dots as circles and mirrors which dot is highlighted when the app
 * context is right-to-left. onMeasure derives the radii, the vertical centre and the total size
 * from the indicator config. onDraw relies on those values and lays the circles out from left to
 * right.
 */
package com.lanrevel.live.module.discover.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.lanrevel.live.app.AppState;
import com.lanrevel.live.util.UiUtils;
import com.youth.banner.indicator.BaseIndicator;

public class RTLCircleIndicator extends BaseIndicator {

    private int normalRadius;
    private int selectedRadius;
    private int centerY;

    public RTLCircleIndicator(Context context) {
        this(context, null);
    }

    public RTLCircleIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RTLCircleIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        normalRadius = config.getNormalWidth() / 2;
        selectedRadius = config.getSelectedWidth() / 2;
    }

    // 考虑RTL/LTR，RTL时反转位置
    private int getCurrentPosition() {
        // Mirrors the index under RTL: with 5 dots, page 0 lights dot 4 and page 4 lights dot 0.
        int position = config.getCurrentPosition();
        return UiUtils.isRtl(AppState.getAppContext()) ?
                config.getIndicatorSize() - position - 1 : position;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = config.getIndicatorSize();
        if (count <= 1) return;
        float left = 0;

        for (int i = 0; i < count; i++) {
            mPaint.setColor(getCurrentPosition() == i ? config.getSelectedColor() : config.getNormalColor());

            int width = getCurrentPosition() == i ? config.getSelectedWidth() : config.getNormalWidth();
            float radius = getCurrentPosition() == i ? selectedRadius : normalRadius;

            // Each circle starts at left, so its centre is left plus its own radius; left then
            // advances by that dot's width plus the spacing.
            canvas.drawCircle(left + radius, centerY, radius, mPaint);

            left += width + config.getIndicatorSpace();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int count = config.getIndicatorSize();
        if (count <= 1) return;

        // Recomputed on each measure so config changes made after construction are picked up;
        // integer halving turns a width of 9 into a radius of 4.
        normalRadius = config.getNormalWidth() / 2;
        selectedRadius = config.getSelectedWidth() / 2;
        centerY = Math.max(selectedRadius, normalRadius);

        // One selected dot plus count-1 normal dots and count-1 gaps: 3 dots with normal 10,
        // selected 20 and space 8 give 2*8+20+2*10 = 56.
        int width = (count - 1) * config.getIndicatorSpace()
                + config.getSelectedWidth()
                + (count - 1) * config.getNormalWidth();

        int height = Math.max(config.getNormalWidth(), config.getSelectedWidth());
        setMeasuredDimension(width, height);
    }
}
