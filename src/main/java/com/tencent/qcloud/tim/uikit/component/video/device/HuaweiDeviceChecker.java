/*
 * Tells whether Build.DEVICE exactly and case-sensitively equals one of a fixed list of device
 * codes; any other value, including null, gives false.
 */
package com.tencent.qcloud.tim.uikit.component.video.device;

import android.os.Build;

public class HuaweiDeviceChecker {

    private static String[] HUAWEI_DEVICE_MODELS = {"hwH60", "hwPE", "hwH30", "hwHol", "hwG750", "hw7D", "hwChe2"};

    public static String getDeviceModel() {
        return Build.DEVICE;
    }


    public static boolean isHuaweiDevice() {
        String device = getDeviceModel();
        for (String model:HUAWEI_DEVICE_MODELS) {
            if (model.equals(device)) return true;
        }
        return false;
    }
}
