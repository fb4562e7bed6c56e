/*
 * Keeps one package-visible static Context; init rejects null with a NullPointerException.
 */
package app.video.support;

import android.content.Context;

import java.util.Objects;

public class AppContextHolder {

    static Context appContext;

    public static void init(Context context){
        appContext = Objects.requireNonNull(context);
    }
}
