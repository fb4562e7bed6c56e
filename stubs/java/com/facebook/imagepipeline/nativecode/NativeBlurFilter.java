// Stand-in for Fresco's NativeBlurFilter (com.facebook.fresco:nativeimagefilters 2.6.0), whose native
// library is built for Android's ABIs and does not load on this host: the iterative box blur that
// IterativeBoxBlurPostProcessor asks for is done by Fresco's own Java blur (IterativeBoxBlurFilter).
package com.facebook.imagepipeline.nativecode;

import android.graphics.Bitmap;

import com.facebook.imagepipeline.filter.IterativeBoxBlurFilter;

public class NativeBlurFilter {

    public static void iterativeBoxBlur(Bitmap bitmap, int iterations, int blurRadius) {
        IterativeBoxBlurFilter.boxBlurBitmapInPlace(bitmap, iterations, blurRadius);
    }
}
