// Stand-in for Fresco's Bitmaps (com.facebook.fresco:imagepipeline-native 2.6.0), whose native library
// is built for Android's ABIs and does not load on this host: copyBitmap, which a postprocessor's copy
// of the decoded picture reaches (BasePostprocessor), draws the source with a Canvas, as Fresco does
// itself without native code.
package com.facebook.imagepipeline.nativecode;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public class Bitmaps {

    public static void copyBitmap(Bitmap dest, Bitmap src) {
        // Unlike Fresco's, this skips the checks that both bitmaps match in config and size.
        new Canvas(dest).drawBitmap(src, 0, 0, null);
    }
}
