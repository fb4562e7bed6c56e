/*
 * Holds the two typefaces and the selection flag that MoreHeaderItem uses to style its row;
 * selected starts false.
 */
package com.lanrevel.live.module.discover.tab.item;

import android.graphics.Typeface;

public class MoreItem {
    public final Typeface normalTypeface;
    public final Typeface selectedTypeface;
    public boolean selected =false;

    public MoreItem(Typeface normalTypeface, Typeface selectedTypeface) {
        this.normalTypeface = normalTypeface;
        this.selectedTypeface = selectedTypeface;
    }
}
