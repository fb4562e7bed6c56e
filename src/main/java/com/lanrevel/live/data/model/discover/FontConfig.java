/*
 * Bundles two system font weights, created once per instance, with a large and a small span count
 * of four and two.
 */
package com.lanrevel.live.data.model.discover;

import android.graphics.Typeface;

public class FontConfig {

    public Typeface blackTypeface = Typeface.create("sans-serif-black", Typeface.NORMAL);
    public Typeface mediumTypeface = Typeface.create("sans-serif-medium", Typeface.NORMAL);
    public int spanLarge = 4;
    public int spanSmall = 2;
}
