/*
 * Helpers for fitting a layout around a screen cutout. Device probes report whether a notch exists
 * and how large it is. A rotation handler sets equal left and right margins on a FrameLayout child
 * in landscape and clears them in portrait. The reflection-based probes return false or {0, 0}
 * when the hidden class or method is absent. adjustMarginsForRotation is the entry point for
 * margins: it reads the display rotation, calls applyNotchMargins or clearMargins, and leaves the
 * chosen side total in the public notchSize. handleFullscreen separately attaches the keyboard
 * helper for full-screen themes.
 */
package com.miraro.chatbot.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Build;
import android.util.TypedValue;
import android.view.DisplayCutout;
import android.view.Surface;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.FrameLayout;

import java.lang.reflect.Method;
import java.util.List;

public class NotchUtils {

    /**
     * Only applyNotchMargins writes this. clearMargins leaves it at its last landscape value.
     */
    public static int notchSize = 0;//两侧边距之和

    /**
     * 全屏主题下注册键盘监听
     *
     * @param activity
     */
    public static void handleFullscreen(Activity activity) {
        // Reads the theme's windowFullscreen attribute. Only a boolean true attaches
        // KeyboardLayoutHelper. A false value or a non-boolean type does nothing.
        if (activity != null) {
            TypedValue typedValue = new TypedValue();
            int[] attr = new int[]{android.R.attr.windowFullscreen};
            TypedArray array = activity.getTheme().obtainStyledAttributes(attr);
            array.getValue(0, typedValue);
            if (typedValue.type == TypedValue.TYPE_INT_BOOLEAN) {
                if (typedValue.data == 0) {
                    return;
                }
                //键盘监听注册
                KeyboardLayoutHelper.getInstance().attach(activity);

            }
        }
    }

    /**
     * 华为刘海屏尺寸获取
     *
     * @param context
     * @return 返回大小为int数组类型
     */
    public static int[] getHuaweiNotchSize(Context context) {
        // Stays {0, 0} when the class or method cannot be found or the call throws. Otherwise the
        // array returned by the reflected method is passed through.
        int[] ret = new int[]{0, 0};
        try {
            ClassLoader cl = context.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("getNotchSize");
            ret = (int[]) get.invoke(HwNotchSizeUtil);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * 获取缺口大小
     *
     * @param activity
     * @return
     */
    @TargetApi(28)
    public static int[] getCutoutSize(Activity activity) {
        // Returns the width and height of the first cutout bounding rect. The result is {0, 0}
        // below API 28, before the decor view has root insets (for example before it is attached),
        // or when there is no cutout. Only the first rect is used, so any further cutout is
        // ignored.
        int[] size = new int[]{0, 0};
        if (Build.VERSION.SDK_INT >= 28) {
            WindowInsets windowInsets = activity.getWindow().getDecorView().getRootWindowInsets();
            if (windowInsets == null) {
                return size;
            }
            DisplayCutout displayCutout = windowInsets.getDisplayCutout();
            if (displayCutout != null && displayCutout.getBoundingRects() != null) {
                List<Rect> rects = displayCutout.getBoundingRects();
                if (rects.size() == 0) {
                    return size;
                }
                Rect rect = rects.get(0);
                size[0] = rect.width();
                size[1] = rect.height();
            }
        }
        return size;
    }

    /**
     * 是否有刘海(华为刘海屏)
     *
     * @param context
     * @return
     */
    public static boolean hasHuaweiNotch(Context context) {
        // False unless the reflected method exists and returns true. Any reflection failure is
        // printed and treated as no notch.
        boolean ret = false;
        try {
            ClassLoader cl = context.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            ret = (boolean) get.invoke(HwNotchSizeUtil);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * 是否有刘海(OPPO刘海屏)
     *
     * @param context
     * @return
     */
    public static boolean hasOppoNotch(Context context) {
        try {
            // Checks a system feature flag through the package manager. An exception counts as no
            // notch.
            return context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 获取状态栏高度
     *
     * @param context
     * @return
     */
    public static int getStatusBarHeight(Context context) {
        // The platform dimen is looked up by name. getIdentifier returns 0 when it is missing,
        // which leaves the result at 0.
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * 是否有刘海(VIVO刘海屏)
     *
     * @param context
     * @return
     */
    public static boolean hasVivoNotch(Context context) {
        // Calls a static feature query on a reflected platform class with the constant shown. Any
        // failure yields false.
        boolean ret = false;
        try {
            ClassLoader cl = context.getClassLoader();
            Class ftFeature = cl.loadClass("android.util.FtFeature");
            Method get = ftFeature.getMethod("isFeatureSupport", int.class);
            ret = (boolean) get.invoke(ftFeature, 0x00000020);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * 获取设备品牌
     *
     * @return
     */
    public static String getBrand() {
        return Build.BRAND;
    }

    /**
     * For landscape, gives the container equal left and right margins and zero top and bottom
     * margins, and sets notchSize to twice the side width. Position 0 takes the side width from
     * the cutout rect's width, and position 2 from element 1 of the reflected notch size. Nothing
     * happens when switchVal is false or position is outside 0 to 4. switchVal must be non-null
     * because it is unboxed. The container's layout params must be FrameLayout.LayoutParams, or
     * the cast throws.
     */
    private static void applyNotchMargins(Activity activity, Boolean switchVal, int position, ViewGroup container) {
        if (switchVal) {
            switch (position) {
                case 0: {
                    int[] size = getCutoutSize(activity);
                    // Landscape case: the cutout's width becomes each side margin, since the
                    // cutout now sits at a side edge. For example, an 80x200 cutout rect gives 80px
                    // left and right and a notchSize of 160.
                    notchSize = size[0] * 2;
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) container.getLayoutParams();
                    params.leftMargin = size[0];
                    params.rightMargin = size[0];
                    params.topMargin = 0;
                    params.bottomMargin = 0;
                    container.setLayoutParams(params);
                    break;
                }
                case 1: {
                    //设置留出标题栏的margin
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) container.getLayoutParams();
                    // If dp2px returns 96 here, each side gets 96px and notchSize becomes 192.
                    int px = DensityUtils.dp2px(activity, 32f);
                    notchSize = px * 2;
                    params.leftMargin = px;
                    params.rightMargin = px;
                    params.topMargin = 0;
                    params.bottomMargin = 0;
                    container.setLayoutParams(params);
                    break;
                }
                case 2: {
                    //设置留出标题栏的margin
                    int[] size = NotchUtils.getHuaweiNotchSize(activity);
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) container.getLayoutParams();
                    notchSize = size[1] * 2;
                    params.leftMargin = size[1];
                    params.rightMargin = size[1];
                    params.topMargin = 0;
                    params.bottomMargin = 0;
                    container.setLayoutParams(params);
                    break;
                }
                case 3: {
                    //设置留出标题栏的margin
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) container.getLayoutParams();
                    int px = 80;
                    notchSize = px * 2;
                    params.leftMargin = px;
                    params.rightMargin = px;
                    params.topMargin = 0;
                    params.bottomMargin = 0;
                    container.setLayoutParams(params);
                    break;
                }
                case 4: {
                    //设置留出标题栏的margin
                    int width = getStatusBarHeight(activity);
                    notchSize = width * 2;
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) container.getLayoutParams();
                    params.leftMargin = width;
                    params.rightMargin = width;
                    params.topMargin = 0;
                    params.bottomMargin = 0;
                    container.setLayoutParams(params);
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * 清除间距
     *
     * @param activity
     * @param container
     */
    private static void clearMargins(Activity activity, Boolean switchVal, int position, ViewGroup container) {
        // Every valid position does the same thing. Top, left and right margins go to 0, and the
        // bottom margin keeps its old value. A false switchVal or a position outside 0 to 4
        // changes nothing.
        if (switchVal) {
            switch (position) {
                case 0: {
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) container.getLayoutParams();
                    params.topMargin = 0;
                    params.leftMargin = 0;
                    params.rightMargin = 0;
                    container.setLayoutParams(params);
                    break;
                }
                case 1: {
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) container.getLayoutParams();
                    params.topMargin = 0;
                    params.leftMargin = 0;
                    params.rightMargin = 0;
                    container.setLayoutParams(params);
                    break;
                }
                case 2: {
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) container.getLayoutParams();
                    params.topMargin = 0;
                    params.leftMargin = 0;
                    params.rightMargin = 0;
                    container.setLayoutParams(params);
                    break;
                }
                case 3: {
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) container.getLayoutParams();
                    params.topMargin = 0;
                    params.leftMargin = 0;
                    params.rightMargin = 0;
                    container.setLayoutParams(params);
                    break;
                }
                case 4: {
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) container.getLayoutParams();
                    params.topMargin = 0;
                    params.leftMargin = 0;
                    params.rightMargin = 0;
                    container.setLayoutParams(params);
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * 是否有刘海（小米刘海屏）
     *
     * @param context
     * @return
     */
    public static boolean hasMiuiNotch(Context context) {
        // Reads the integer system property named below through the hidden
        // SystemProperties.getInt, with 0 as its default. A missing property therefore means no
        // notch, and only the value 1 returns true.
        boolean ret = false;
        try {
            ClassLoader classLoader = context.getClassLoader();
            @SuppressWarnings("rawtypes") Class systemProperties = classLoader.loadClass("android.os.SystemProperties");
            //参数类型
            @SuppressWarnings("rawtypes") Class[] paramTypes = new Class[2];
            paramTypes[0] = String.class;
            paramTypes[1] = int.class;
            Method getInt = systemProperties.getMethod("getInt", paramTypes);
            //参数
            Object[] params = new Object[2];
            params[0] = "ro.miui.notch";
            params[1] = 0;
            Object hasNotch = getInt.invoke(systemProperties, params);
            if (1 == (Integer) hasNotch) {
                ret = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * 是否有缺口
     *
     * @param activity
     * @return true ----有缺口，false ----- 无缺口
     */
    @TargetApi(28)
    public static boolean hasDisplayCutout(Activity activity) {
        // Callers must be on API 28 or later, since this method has no version check of its own.
        // It returns true whenever a cutout with a non-null rect list exists, even when that list
        // is empty.
        WindowInsets windowInsets = activity.getWindow().getDecorView().getRootWindowInsets();
        if (windowInsets == null) {
            return false;
        }

        DisplayCutout displayCutout = windowInsets.getDisplayCutout();
        if (displayCutout == null || displayCutout.getBoundingRects() == null) {
            return false;
        }

        return true;
    }

    /**
     * 根据屏幕方向设置或清除左右边距
     * position --- 0 按系统缺口高度
     * 1  --- 按32dp
     * 2  --- 按华为刘海尺寸
     * 3  --- 固定80px
     * 4  --- 按状态栏高度
     */
    public static void adjustMarginsForRotation(Activity activity, Boolean switchVal, int position, ViewGroup container) {
        // Rotation 0 clears the margins and 90 or 270 apply them. 180 leaves the layout untouched.
        // The rotation is queried again for each branch tested.
        if ((getRotation2(activity) == 0)) {//竖屏
            clearMargins(activity, switchVal, position, container);
        } else if (getRotation2(activity) == 90) {//横屏
            applyNotchMargins(activity, switchVal, position, container);
        } else if (getRotation2(activity) == 270) {//横屏
            applyNotchMargins(activity, switchVal, position, container);
        }

    }


    /**
     * 获取手机旋转角度
     *
     * @param context
     * @return
     */
    private static int getRotation2(Activity context) {
        // Turns the Surface rotation constant into degrees. A null activity or an unrecognized
        // value counts as 0, so callers treat it as portrait.
        if (context == null) {
            return 0;
        }
        int rotation = context.getWindowManager().getDefaultDisplay().getRotation();
        switch (rotation) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            case Surface.ROTATION_0:
                return 0;
        }
        return 0;
    }

}
