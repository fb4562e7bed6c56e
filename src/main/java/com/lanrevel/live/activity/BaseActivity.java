/*
 * Base screen that, when a subclass returns a fragment, inflates a container layout, optionally
 * puts a title view at index 0, places the fragment and colors the status bar. Every create also
 * asks SessionManager to refresh module config. Every resume logs in to the IM SDK, resumes
 * LiveManager, and shows a forced-exit dialog while a push token is stored. It also offers a
 * lazily built loading dialog, toolbar title syncing and an AutoDispose converter tied to
 * ON_DESTROY.
 */
package com.lanrevel.live.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import autodispose2.AutoDispose;
import autodispose2.AutoDisposeConverter;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import com.lanrevel.live.R;
import com.lanrevel.live.app.core.SessionManager;
import com.lanrevel.live.app.sdks.ImSdkManager;
import com.lanrevel.live.module.base.AutoDisposeHost;
import com.lanrevel.live.util.DialogUtils;
import com.lanrevel.live.util.ResourceUtils;
import com.lanrevel.live.widget.Toolbar;
import com.lanrevel.live.widget.dialog.LoadingDialog;
import com.jaeger.library.StatusBarUtil;
import com.lanrevel.live.app.sdks.LiveManager;

public class BaseActivity extends AppCompatActivity implements AutoDisposeHost {

    private static final String TAG = "BaseActivity";

    private ViewGroup mRootView;

    /**
     * 进度条
     */
    private LoadingDialog progressDialog;

    /**
     * The default null leaves the activity with no content view set here and no status bar
     * coloring.
     */
    @Nullable
    public Fragment createFragment() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fragment fragment = createFragment();
        if (fragment != null) {
            LayoutInflater inflater = LayoutInflater.from(this);
            mRootView = (ViewGroup) inflater.inflate(R.layout.activity_main, null, false);
            // The title view is created before setContentView and goes in front of the fragment
            // container.
            View titleView = createTitleView(inflater, mRootView);
            if (titleView != null) mRootView.addView(titleView, 0);
            setContentView(mRootView);

            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.fl, fragment);
            // Lets the commit proceed even after state was saved; the transaction may then be lost
            // on restore.
            ft.commitAllowingStateLoss();
            setStatusBarColor();
        }
        SessionManager.getInstance().refreshModuleConfig();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ImSdkManager.login(ImSdkManager.connectionCallback);
        LiveManager.getInstance().resume();
        // Checked on every resume, so the dialog comes back each time the screen resumes while the
        // token stays non-empty.
        if (!TextUtils.isEmpty(SessionManager.getInstance().getPushToken())) {
            DialogUtils.showForceExitDialog(this, SessionManager.getInstance().getPushToken());
        }
    }

    protected View createTitleView(LayoutInflater inflater, ViewGroup ft) {
        return null;
    }

    protected void setStatusBarColor() {
        StatusBarUtil.setColor(this, ResourceUtils.getColor(R.color.white), 30);
    }

    /**
     * 开始 loading
     *
     * @param cancelable 是否可以取消
     */
    public void showProgress(boolean cancelable) {
        // Created once and reused. The cancelable flag is passed to setShowing on each call.
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(this);
        }
        progressDialog.setShowing(cancelable);
    }

    /**
     * 结束 loading
     */
    public void hideProgress() {
        // Skipped while finishing, and any exception from dismiss is ignored, so hiding never
        // throws.
        if (!isFinishing()) {
            try {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public boolean shouldShowRequestPermissionRationale(@NonNull String permission) {
        // Always false, so the framework is never told to show a permission rationale for this
        // activity.
        return false;
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // The lookup is null when the layout has no tb view, and then only the window title
        // changes. When the toolbar exists, title must be non-null because toString is called on
        // it.
        Toolbar tb = findViewById(R.id.tb);
        if (tb != null) {
            tb.setTbTitle(title.toString());
        }
    }

    @Override
    public void setTitle(@StringRes int titleId) {
        super.setTitle(titleId);
        // Delegates to the CharSequence overload so the toolbar is updated too. As a result the
        // window title is set twice.
        setTitle(getString(titleId));
    }

    @Override
    public <X> AutoDisposeConverter<X> bindAutoDispose() {
        // Subscriptions using this converter are disposed when the activity reaches ON_DESTROY.
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }

    @Override
    public BaseActivity getViewer() {
        return this;
    }
}
