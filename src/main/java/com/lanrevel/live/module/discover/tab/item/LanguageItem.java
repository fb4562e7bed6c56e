/*
 * Holds one language row for LanguageHeaderItem: its title, code, vip flag and the typefaces for
 * the normal and selected states.
 */
package com.lanrevel.live.module.discover.tab.item;

import android.graphics.Typeface;

public class LanguageItem {
    public String title;
    public String code;
    public boolean vip;
    /**
     * The constructor does not set this, so it starts false.
     */
    public boolean selected;
    public Typeface normalTypeface;
    public Typeface selectedTypeface;

    public LanguageItem(String title, String code, boolean vip, Typeface normalTypeface, Typeface selectedTypeface) {
        this.title = title;
        this.code = code;
        this.vip = vip;
        this.normalTypeface = normalTypeface;
        this.selectedTypeface = selectedTypeface;
    }
}
