/*
 * Holds one process-wide Context, reduced to its application context so that a stored activity is
 * not kept alive.
 */
package new_.try_.do_.do_.do_.session;

import android.annotation.SuppressLint;
import android.content.Context;

public class AppContextHolder {
    @SuppressLint("StaticFieldLeak")
    private static AppContextHolder instance = new AppContextHolder();

    /**
     * Current application context.
     */
    private Context appContext;

    private AppContextHolder(){}

    public static AppContextHolder getInstance(){
        return instance;
    }

    public Context getAppContext() {
        return appContext;
    }

    public void setAppContext(Context appContext) {
        // Passing null clears the stored context instead of calling getApplicationContext on it.
        this.appContext = appContext != null ? appContext.getApplicationContext() : null;
    }
}
