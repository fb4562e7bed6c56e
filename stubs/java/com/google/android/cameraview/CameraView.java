// Stand-in for Google cameraview's CameraView (com.google.android.cameraview, never published): no camera on a JVM, so the
// view shows a plain dark placeholder; start() opens it and reports onCameraOpened, stop() closes it and reports onCameraClosed.
package com.google.android.cameraview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class CameraView extends FrameLayout {

    public abstract static class Callback {
        public void onCameraOpened(CameraView cameraView) {
        }

        public void onCameraClosed(CameraView cameraView) {
        }

        public void onPictureTaken(CameraView cameraView, byte[] data) {
        }
    }

    private final List<Callback> callbacks = new ArrayList<>();
    private boolean opened;
    private boolean adjustViewBounds;
    private AspectRatio aspectRatio = AspectRatio.of(4, 3);
    private int facing;
    private int flash;

    public CameraView(Context context) {
        this(context, null);
    }

    public CameraView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CameraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.DKGRAY);
    }

    public void start() {
        if (opened) return;
        opened = true;
        for (Callback callback : new ArrayList<>(callbacks)) callback.onCameraOpened(this);
    }

    public void stop() {
        if (!opened) return;
        opened = false;
        for (Callback callback : new ArrayList<>(callbacks)) callback.onCameraClosed(this);
    }

    public boolean isCameraOpened() {
        return opened;
    }

    public void addCallback(Callback callback) {
        callbacks.add(callback);
    }

    /**
     * No onMeasure here reads this flag or aspectRatio, so the view's size ignores both, unlike
     * cameraview, which fits its size to the ratio.
     */
    public void setAdjustViewBounds(boolean adjustViewBounds) {
        if (this.adjustViewBounds != adjustViewBounds) {
            this.adjustViewBounds = adjustViewBounds;
            requestLayout();
        }
    }

    public void setAspectRatio(AspectRatio ratio) {
        aspectRatio = ratio;
        requestLayout();
    }

    /**
     * Stored but never used, where cameraview switches the open camera's facing or flash mode.
     */
    public void setFacing(int facing) {
        this.facing = facing;
    }

    public void setFlash(int flash) {
        this.flash = flash;
    }
}
