/*
 * Maps two accelerometer readings to a rotation of 0, 90, 180 or 270 degrees.
 */
package com.tencent.qcloud.tim.uikit.component.video.device;

public class OrientationHelper {
    // Picks a rotation from accelerometer x/y values, using the dominant axis
    public static int computeRotation(float xValue, float yValue) {
        int rotation = 0;

        // The axis with the larger magnitude wins, and ties go to y. For example, x=8, y=2 gives
        // 270; x=3, y=1 gives 0 because 3 is within ±4; and y=-9 gives 180.
        final boolean swap = Math.abs(xValue) > Math.abs(yValue);
        if (swap) {
            if (xValue > 4) {
                // LandScape Right
                rotation = 270;
            } else if (xValue < -4) {
                // LandScape Left
                rotation = 90;
            } else{
                rotation = 0;
            }
        } else {
            if (yValue > 7) {
                rotation = 0;
            } else if (yValue < -7) {
                rotation = 180;
            } else{
                rotation = 0;
            }
        }

        return rotation;
    }

}
