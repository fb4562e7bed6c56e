/*
 * Uses activity lifecycle callbacks to record whether the app's launcher activity has been
 * created, and at construction records the start time and which game engine classes are on the
 * classpath. All state is held in static fields shared across the process. onActivityCreated sets
 * launcherChecked when the created activity matches the package's launch intent or no launch
 * intent exists. checkAfterDelay also sets it, once, if first called more than 3000 ms after
 * construction.
 */
package com.miraro.chatbot.lifecycle;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

@TargetApi(14)
public class MainLifecycleCallback implements Application.ActivityLifecycleCallbacks {
    /**
     * Once set to true, no shown code resets it.
     */
    public static boolean launcherChecked;
    public static boolean isUnity;
    public static boolean delayedCheckRun;
    public static long startTime;
    public static boolean isCocos;

    public MainLifecycleCallback() {
        startTime = System.currentTimeMillis();
        Log.d("Aihelp", "MainLifecycleCallback created.");
        //检查是否Unity
        try {
            // When the class is absent, forName throws ClassNotFoundException, so isUnity keeps
            // its false default.
            Class mon = Class.forName("com.unity3d.player.UnityPlayer");
            isUnity = true;
            Log.d("Aihelp", "MainLifecycleCallback 构造函数。isUnity：" + isUnity);
            Log.d("Aihelp", "MainLifecycleCallback 构造函数。类：" + mon.getName() + ".父类：" + mon.getSuperclass().getName());
        } catch (ClassNotFoundException e) {
        }
        //检查是否Cocos
        try {
            Class mon = Class.forName("org.cocos2dx.lib.Cocos2dxActivity");
            isCocos = true;
            Log.d("Aihelp", "MainLifecycleCallback 构造函数。isCocos：" + isCocos);
            Log.d("Aihelp", "MainLifecycleCallback 构造函数。类：" + mon.getName() + ".父类：" + mon.getSuperclass().getName());
        } catch (ClassNotFoundException e) {
            // Cocos is the fallback when its class is missing, unless Unity was found. If neither
            // engine class is present, isCocos ends true; if only Unity is present, it stays
            // false.
            if (!isUnity) {
                isCocos = true;
            }
        }
    }

    // Runs only once; marks launched if more than 3 seconds passed since creation
    public static void checkAfterDelay() {
        // The time check runs at most once. If it is first called 2500 ms after construction,
        // nothing is marked, and every later call returns here.
        if (delayedCheckRun) {
            return;
        }
        delayedCheckRun = true;

        if (System.currentTimeMillis() > startTime + 3000) {
            markLaunched();
        }
    }

    static void markLaunched() {
        if (launcherChecked) {
            return;
        }
        launcherChecked = true;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        String launcheActivityName = "";
        PackageManager packageManager = activity.getPackageManager();
        // With no launcher entry this returns null, so the name stays empty and any created
        // activity marks launched.
        Intent p = packageManager.getLaunchIntentForPackage(activity.getPackageName());
        if (p != null && p.getComponent() != null) {
            launcheActivityName = p.getComponent().getClassName();
        }
        String curActivityName = "";
        if (activity != null) {
            curActivityName = activity.getComponentName().getClassName();
        }
        // No launcher activity known, or the launcher activity itself was created
        if (TextUtils.isEmpty(launcheActivityName)) {
            markLaunched();
        } else if (launcheActivityName.equals(curActivityName)) {
            markLaunched();
        }
        Log.d("Aihelp", "消息回调 onActivityCreated。当前Activity：" + curActivityName + ".应用Lancer Activity：" + launcheActivityName);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
