// Stand-in for Google cameraview's AspectRatio (com.google.android.cameraview, never published): a ratio x:y kept in lowest terms.
package com.google.android.cameraview;

public class AspectRatio {
    private final int x;
    private final int y;

    private AspectRatio(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public static AspectRatio of(int x, int y) {
        int a = x, b = y;
        while (b != 0) {
            int t = a % b;
            a = b;
            b = t;
        }
        // A 0:0 ratio is kept as given, where cameraview's of divides by the zero divisor and
        // throws.
        return a == 0 ? new AspectRatio(x, y) : new AspectRatio(x / a, y / a);
    }
}
