/*
 * Item decoration that reserves room for a divider drawable in getItemOffsets and paints it in
 * onDraw around each visible cell. The span count comes from a GridLayoutManager, or is 1 for any
 * other layout manager, which gives a single column with space only below items.
 */
package com.lanrevel.live.module.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a drawable between the cells of a grid: under each row and right of each column, except
 * after the last row and column.
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable mDivider;

    public DividerGridItemDecoration(Context context, @DrawableRes int resId) {
        // A resource id of 0 means no divider, and then both the offsets and the drawing are
        // skipped.
        mDivider = resId == 0 ? null : ContextCompat.getDrawable(context, resId);
    }

    private int getSpanCount(RecyclerView parent) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        return lm instanceof GridLayoutManager ? ((GridLayoutManager) lm).getSpanCount() : 1;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (mDivider == null) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        int spanCount = getSpanCount(parent);
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        // Assumes each item fills exactly one span. With spanCount 3, positions 2, 5 and 8 end a
        // row.
        boolean lastColumn = (position + 1) % spanCount == 0;
        // The last row holds count % spanCount items, or a full spanCount when that remainder is
        // 0. For count 7 and spanCount 3 it holds 1 item, so only position 6 qualifies; for count
        // 6, positions 3 to 5 do.
        boolean lastRow = position >= count - (count % spanCount == 0 ? spanCount : count % spanCount);
        outRect.set(0, 0, lastColumn ? 0 : mDivider.getIntrinsicWidth(), lastRow ? 0 : mDivider.getIntrinsicHeight());
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (mDivider == null) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Margins are added so the lines sit outside each cell's margin box. The horizontal
            // line is extended by the divider width to cover the corner where the two lines meet.
            int right = child.getRight() + params.rightMargin;
            int bottom = child.getBottom() + params.bottomMargin;
            // horizontal line under the cell
            mDivider.setBounds(child.getLeft() - params.leftMargin, bottom,
                    right + mDivider.getIntrinsicWidth(), bottom + mDivider.getIntrinsicHeight());
            mDivider.draw(c);
            // vertical line right of the cell
            mDivider.setBounds(right, child.getTop() - params.topMargin,
                    right + mDivider.getIntrinsicWidth(), bottom);
            mDivider.draw(c);
        }
    }
}
