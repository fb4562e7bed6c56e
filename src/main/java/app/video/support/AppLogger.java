/*
 * Wraps android.util.Log behind a global switch and a minimum level: nothing is written until
 * enable() is called, which also lowers the threshold from INFO to DEBUG. Each method writes only
 * when the stored level is at or below its own level.
 */
package app.video.support;

import android.util.Log;

public class AppLogger {

    private static int level = Log.INFO;
    private static boolean enabled = false;

    public static void enable(){
        enabled = true;
        setLevel(Log.DEBUG);
    }

    public static boolean isEnabled(){
        return enabled;
    }

    public static void logMessage(String msg){
        if(!enabled) return;
        info("Logger" , msg);
    }

    public static void info(String tag, String msg){
        if(!enabled) return;
        if(msg == null) return;
        // With level DEBUG (3) the INFO check 3 <= 4 passes; after setLevel(Log.ERROR) only the
        // error methods write.
        if(level <= Log.INFO){
            Log.i(tag , msg);
        }
    }

    public static void infoWithThrowable(String tag, String msg, Throwable throwable){
        if(!enabled) return;
        // The throwable variants skip only when both message and throwable are null, so either one
        // alone is still logged.
        if(msg == null && throwable == null) return;
        if(level <= Log.INFO){
            Log.i(tag , msg , throwable);
        }
    }

    public static void debug(String tag, String msg){
        if(!enabled) return;
        if(msg == null) return;
        if(level <= Log.DEBUG){
            Log.d(tag , msg);
        }
    }

    public static void debugWithThrowable(String tag, String msg, Throwable throwable){
        if(!enabled) return;
        if(msg == null && throwable == null) return;
        if(level <= Log.DEBUG){
            Log.d(tag , msg , throwable);
        }
    }

    public static void error(String tag, String msg){
        if(!enabled) return;
        if(msg == null) return;
        if(level <= Log.ERROR){
            Log.e(tag , msg);
        }
    }

    public static void errorWithThrowable(String tag, String msg, Throwable throwable){
        if(!enabled) return;
        if(msg == null && throwable == null) return;
        if(level <= Log.ERROR){
            Log.e(tag , msg , throwable);
        }
    }

    public static void verbose(String tag, Object... args){
        if(!enabled) return;
        if(args == null) return;
        // Gated by the INFO threshold even though it writes through Log.v.
        if(level <= Log.INFO){
            Log.v(tag, joinArgs(args));
        }
    }

    /**
     * Appends every argument followed by a space, writing nulls as " null "; for ("a", null, 3) it
     * yields "a  null  3 ".
     */
    private static String joinArgs(Object... args){
        if(args == null || args.length == 0) return "";
        StringBuilder list = new StringBuilder();
        for(Object arg : args){
            if(arg != null){
                list.append(arg.toString());
            }else{
                list.append(" null ");
            }
            list.append(" ");
        }
        return list.toString();
    }

    public static void verboseDebug(String tag, Object... args){
        if(!enabled) return;
        if(args == null) return;
        if(level <= Log.DEBUG){
            Log.v(tag, joinArgs(args));
        }
    }

    public static void setLevel(int i){
        level = i;
    }
}
