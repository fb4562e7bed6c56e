/*
 * Tracks whether the app is hidden from the user by watching activity pause and resume callbacks,
 * and pushes each change to every registered session and to one optional listener. The shared
 * instance must first be registered with the Application through register. After that, start turns
 * tracking on and marks all sessions visible. While tracking is on, setHidden forwards only real
 * changes. stop turns tracking off, resets hidden and drops the listener without notifying anyone.
 */
package new_.try_.do_.do_.do_.session;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.annotation.VisibleForTesting;

import com.iab.omid.library.vungle.adsession.case__2;

import java.util.Collection;

public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Created once, eagerly, and shared by the session and tracker classes.
     */
    @SuppressLint("StaticFieldLeak")
    private static ActivityLifecycleTracker instance = new ActivityLifecycleTracker();
    /**
     * Flag to indicate whether we're tracking the changes.
     */
    private boolean tracking;
    /**
     * Indicates whether the app is hidden and no longer viewable.
     */
    private boolean hidden;

    private ForegroundListener listener;

    private ActivityLifecycleTracker() {}

    public static ActivityLifecycleTracker getInstance() {
        return instance;
    }

    /**
     * Repeats are ignored, so views and listener hear only transitions. While tracking is off the
     * flag still updates, but nothing is notified.
     */
    private void setHidden(boolean hidden) {
        if (this.hidden == hidden) return;

        this.hidden = hidden;

        if (tracking) {
            notifyViews();
            if (listener != null) listener.onVisibilityChanged(!hidden);
        }
    }

    private void notifyViews() {
        // Calls goto__3 with this flag on what catch__2 returns, for every session in the
        // registry, whether active or not.
        boolean adVisible = !hidden;
        Collection<case__2> sessions = SessionRegistry.getInstance().getAllSessions();
        for (case__2 session : sessions) {
            session.catch__2().goto__3(adVisible);
        }
    }

    public void setListener(@Nullable ForegroundListener foregroundListener) {
        listener = foregroundListener;
    }

    public void start() {
        tracking = true;
        // Set directly rather than through setHidden, so the listener is not called here even
        // though every session is told it is visible.
        hidden = false;
        notifyViews();
    }

    public void register(@NonNull Context context) {
        // Only an Application can register lifecycle callbacks, so any other Context is ignored
        // without error.
        if (context instanceof Application) {
            Application app = (Application) context;
            app.registerActivityLifecycleCallbacks(this);
        }
    }

    public void stop() {
        tracking = false;
        hidden = false;
        listener = null;
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {
        // no-op
    }
    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // no-op
    }
    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {
        // no-op
    }
    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        // no-op
    }
    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        // no-op
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        // Below this API level, a pause leaves the hidden state unchanged.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) return;

        ActivityManager.RunningAppProcessInfo processInfo = getProcessInfo();
        // When the process importance is foreground, isAppHidden ends up false whatever the
        // sessions report.
        boolean isAppRunning = processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;

        // The app counts as hidden only when it is not in the foreground
        // and no active session's view has window focus.
        boolean misLollipopFactor = true;
        for (case__2 session : SessionRegistry.getInstance().getActiveSessions()) {
            // Sessions for which this__2 returns false are skipped. Any remaining session whose
            // view still has window focus keeps the app counted as visible.
            if (!session.this__2()) continue;
            View view = session.else__4();
            if (view != null && view.hasWindowFocus()) {
                misLollipopFactor = false;
            }
        }

        boolean isAppHidden = !isAppRunning && misLollipopFactor;
        setHidden(isAppHidden);
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        // Any resume counts as visible; setHidden then notifies only if the app had been hidden.
        setHidden(false);
    }

    @VisibleForTesting
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    ActivityManager.RunningAppProcessInfo getProcessInfo() {
        ActivityManager.RunningAppProcessInfo processInfo = new ActivityManager.RunningAppProcessInfo();
        // Fills the supplied object with this process's state. The method is package-visible so
        // tests can replace the result.
        ActivityManager.getMyMemoryState(processInfo);
        return processInfo;
    }

  /**
   * Receives true when the app becomes visible and false when it becomes hidden, and only while
   * tracking is on.
   */
  public   interface ForegroundListener {
        void onVisibilityChanged(boolean isForeground);
    }
}
