// Stand-in for Tencent TUIKit's ToastUtils (TUIKit is not served by any registry): a short toast
// through the context TUIKit was initialised with.
package com.tencent.qcloud.tim.uikit.utils;

import android.widget.Toast;

import com.tencent.qcloud.tim.uikit.TUIKit;

public class ToastUtils {

    public static void showToast(String message) {
        if (TUIKit.getContext() != null) {
            Toast.makeText(TUIKit.getContext(), message, Toast.LENGTH_SHORT).show();
        }
    }
}
