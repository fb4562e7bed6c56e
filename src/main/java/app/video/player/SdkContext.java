/*
 * Holds process-wide static state for the video code: Context, executor, cache directory, debug
 * flag, a background Handler and a client of type v. getHandler, getHttpClient and getCacheDir
 * each build their value on first use when none was supplied, while init and setHttpClient let
 * callers supply their own.
 */
package app.video.player;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.bytedance.sdk.component.b.b.v;

import java.io.File;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public class SdkContext {

    private static volatile Handler handler;
    private static Context context;
    private static Executor executor;
    private static String cacheDir;

   public static boolean ready;

    private static boolean debug;

    private static v httpClient;

    /**
     * Double-checked locking: the volatile field lets the unlocked first check see a fully built
     * Handler, and the lock ensures only one HandlerThread is started; the Handler runs on that
     * thread's Looper, not the main thread.
     */
    public static Handler getHandler(){
        if(null == handler){
            synchronized (SdkContext.class){
                if(null == handler) {
                    HandlerThread handlerThread = new HandlerThread("tt_pangle_thread_video_handler_thread");
                    handlerThread.start();
                    //SubThread Handler
                    handler = new Handler(handlerThread.getLooper());

                }
            }
        }
        return handler;
    }

    public static Context getContext() {
        return context;
    }

    public static boolean isDebug(){
        return debug;
    }

    public static void setHttpClient(v httpClient) {
        SdkContext.httpClient = httpClient;
    }

    public static v getHttpClient(){
        if(null == httpClient){
            v.a builder = new v.a();
            httpClient = builder.a(10000, TimeUnit.MILLISECONDS)
                    .b(10000, TimeUnit.MILLISECONDS)
                    .c(10000, TimeUnit.MILLISECONDS)
                    .a();
        }
        return httpClient;
    }

    /**
     * Overwrites the handler outright, so a null argument makes the next getHandler call start a
     * new thread.
     */
    public static void init(Context context, String dir, Executor executor, Handler handler){
        SdkContext.context = context;
        SdkContext.executor = executor;
        cacheDir = dir;
        SdkContext.handler = handler;
    }

    public static void setDebug(boolean debug){
        SdkContext.debug = debug;
    }

    public static boolean isReady() {
        return ready;
    }

    public static String getCacheDir() {
        // On first call creates ttad_dir under the app's files directory; if that throws, for
        // example because init has not set the Context yet, the error is printed and the current
        // cacheDir is returned.
        if(TextUtils.isEmpty(cacheDir)){
            try {
                File cacheFile = new File(getContext().getFilesDir(), "ttad_dir");
                if(!cacheFile.exists()){
                    cacheFile.mkdirs();
                }
                cacheDir = cacheFile.getAbsolutePath();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return cacheDir;
    }
}
