/*
 * A horizontal row whose only child is a value TextView, pushed to the end by the gravity. The
 * label is not a view: the constructor reads it from the android:text attribute, and dispatchDraw
 * paints it over the children in gray at 15sp. setRightText changes only the value.
 */
package com.lanrevel.live.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One row of the profile editor: a label on the left (the row's android:text, drawn by the row)
 * and the current value on the right.
 */
public class UserInfoItemView extends LinearLayout {
    private final TextView rightText;
    private final CharSequence label;
    private final TextPaint labelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    public UserInfoItemView(Context context) {
        this(context, null);
    }

    public UserInfoItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
        // The attribute array has one entry, so index 0 is android:text. A row without that
        // attribute leaves label null and draws no label.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        label = a.getText(0);
        a.recycle();
        labelPaint.setColor(Color.GRAY);
        labelPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics()));
        rightText = new TextView(context);
        addView(rightText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setRightText(CharSequence text) {
        rightText.setText(text);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (label != null) {
            Paint.FontMetrics fm = labelPaint.getFontMetrics();
            // The baseline centres the text box vertically: ascent is negative, so (height -
            // ascent - descent) / 2 puts the box's midpoint at height/2. For example, height 100,
            // ascent -14 and descent 4 give baseline 55, a box from 41 to 59.
            canvas.drawText(label, 0, label.length(), getPaddingLeft(), (getHeight() - fm.ascent - fm.descent) / 2, labelPaint);
        }
    }
}
