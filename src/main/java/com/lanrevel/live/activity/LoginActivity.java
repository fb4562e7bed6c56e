/*
 * Login screen that always hosts a LoginFragment built from its intent extras and leaves the
 * status bar color unchanged.
 */
package com.lanrevel.live.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.lanrevel.live.module.user.account.LoginFragment;

public class LoginActivity extends BaseActivity {

    /**
     * 启动 {@link LoginActivity}
     *
     * @param context 上下文
     * @param uri     参数
     * @param options 设置项
     */
    public static void launch(Context context, @Nullable Uri uri, Bundle options) {
        Intent homeIntent = new Intent(context.getApplicationContext(), LoginActivity.class);
        if (uri != null) {
            homeIntent.setData(uri);
        }
        homeIntent.putExtras(options);
        // options must be non-null. Unless visitor is true, the existing task is cleared. NEW_TASK
        // is needed anyway because the activity is started from the application context.
        if (!options.getBoolean("visitor")) {
            homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        homeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(homeIntent);
    }

    /*
    <bundle
        visitor -- boolen, 是否是游客模式
     */
    @Nullable
    @Override
    public Fragment createFragment() {
        Bundle extras = getIntent().getExtras();
        return LoginFragment.newInstance(extras);
    }

    @Override
    protected void setStatusBarColor() {

    }
}
