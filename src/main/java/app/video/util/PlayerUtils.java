/*
 * Static helpers for player UI: progress as a clamped percentage, system UI visibility flags
 * chosen by API level, and mm:ss time text.
 */
package app.video.util;

import android.os.Build;
import android.view.View;

public class PlayerUtils {

    //SDK版本
    private static final int sdkVersion = Build.VERSION.SDK_INT;

    /**
     * 计算进度
     */
    public static int calcPercent(long progress, long duration) {
        int percent = 0;
        // Example: 1500 of 6000 gives 25; 7000 of 6000 gives 116, clamped to 100; a duration of 0
        // or less gives 0.
        if (duration > 0) {
            percent = (int) ((progress * 1d / duration) * 100);
        }
        percent = Math.min(Math.max(0, percent), 100);
        return percent;
    }

    //设置沉浸模式
    public static void setImmersiveMode(View view, boolean isImmerseBar){
        if (view == null){
            return;
        }
        // true clears all flags; otherwise the value depends on the API level, with one branch
        // each for 19 and up, 16 to 18, and below 16.
        if (isImmerseBar){
            view.setSystemUiVisibility(0);
        }else {
            if (sdkVersion >= 19){//Build.VERSION_CODES.KITKAT = 19
                view.setSystemUiVisibility(3846);
            }else if (sdkVersion >= 16){//Build.VERSION_CODES.JELLY_BEAN = 16
                view.setSystemUiVisibility(5);
            }else {
                view.setSystemUiVisibility(1);
            }
        }
    }

    public static String formatTime(long timeMs) {
        StringBuilder sb = new StringBuilder();
        //计算分钟
        long minute = timeMs/60000;
        //计算秒数
        long seconds = timeMs % 3600000;
        // Minutes are not capped, while second is the remainder within the minute: 754000 ms gives
        // "12:34", 6000000 ms gives "100:00", and negative input gives "00:00".
        long second = (seconds % 60000)/1000;
        // 拼装
        if(minute >= 10){
            sb.append(minute);
        }else if(minute > 0){
            sb.append(0);
            sb.append(minute);
        }else{
            sb.append(0);
            sb.append(0);
        }
        sb.append(":");
        if(second >= 10){
            sb.append(second);
        }else if(second > 0){
            sb.append(0);
            sb.append(second);
        }else {
            sb.append(0);
            sb.append(0);
        }
        return sb.toString();
    }
}
