/*
 * Base fragment that builds its view from an optional title view stacked above the content, finds
 * a Toolbar inside that title and creates a presenter in onCreate. Subclasses override the create
 * methods and onUserVisible. onViewCreated depends on onCreateView having set mTitleView. A
 * main-thread Handler and a lazily created LoadingDialog serve the helper methods and are both
 * cleared in onDestroy, the same event that ends bindAutoDispose chains.
 */
package com.lanrevel.live.module.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import com.lanrevel.live.widget.Toolbar;
import com.lanrevel.live.widget.dialog.LoadingDialog;

import autodispose2.AutoDispose;
import autodispose2.AutoDisposeConverter;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

/**
 * Base screen fragment: an optional title view above the content, a presenter, a loading dialog
 * and helpers to run code on the UI thread.
 */
public class BaseFragment<P extends BaseMarker> extends Fragment implements AutoDisposeHost {

    protected FragmentActivity mActivity;
    protected P mPresenter;
    /**
     * The {@link Toolbar} found in the title view; set in onViewCreated.
     */
    protected Toolbar mToolbar;

    private View mTitleView;
    private LoadingDialog mLoadingDialog;
    private final Handler mUiHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast is unchecked, so a host that is not a FragmentActivity fails here. The field is
        // null before attach and is never cleared afterwards.
        mActivity = (FragmentActivity) getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before any view exists, so mPresenter is ready in createContentView. It is null
        // unless createPresenter is overridden.
        mPresenter = createPresenter();
    }

    @Nullable
    protected P createPresenter() {
        return null;
    }

    @Nullable
    protected View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return null;
    }

    @Nullable
    protected View createTitleView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View content = createContentView(inflater, container, savedInstanceState);
        mTitleView = createTitleView(inflater, container, savedInstanceState);
        // Without a title, the content is returned as is, even when it is null, which leaves the
        // fragment with no view.
        if (mTitleView == null) {
            return content;
        }
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        ViewGroup.LayoutParams tlp = mTitleView.getLayoutParams();
        // The title spans the full width and keeps the height from its own layout params, or wraps
        // its content when it has none.
        root.addView(mTitleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                tlp != null ? tlp.height : ViewGroup.LayoutParams.WRAP_CONTENT));
        if (content != null) {
            // Height 0 with weight 1 lets the content fill whatever vertical space the title
            // leaves.
            root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        }
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Searched once here. With no title view, or none holding a Toolbar, mToolbar becomes
        // null.
        mToolbar = findToolbar(mTitleView);
    }

    @Nullable
    private static Toolbar findToolbar(@Nullable View view) {
        // Depth-first search that checks a node before its children and returns the first Toolbar
        // met in child order.
        if (view instanceof Toolbar) {
            return (Toolbar) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                Toolbar found = findToolbar(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // onUserVisible fires only if neither the visible hint nor a hide transaction rules the
        // fragment out.
        if (getUserVisibleHint() && !isHidden()) {
            onUserVisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only a resumed fragment reports visibility here; otherwise the later onResume reports
        // it.
        if (isVisibleToUser && isResumed()) {
            onUserVisible();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && isResumed()) {
            onUserVisible();
        }
    }

    /**
     * Called each time the fragment becomes visible to the user.
     */
    protected void onUserVisible() {
    }

    public void showProgress() {
        showProgress(null, true);
    }

    public void showProgress(String message, boolean cancelable) {
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(mActivity);
        }
        mLoadingDialog.setMessage(message);
        // The same LoadingDialog is reused across calls. The no-argument overload passes a null
        // message and true.
        mLoadingDialog.setShowing(cancelable);
    }

    public void hideProgress() {
        if (mLoadingDialog != null) {
            mLoadingDialog.release();
        }
    }

    public void sendUiRunnable(Runnable runnable) {
        sendUiRunnable(runnable, 0L);
    }

    public void sendUiRunnable(Runnable runnable, long delayMs) {
        // Always posts to the main looper, even with a delay of 0, so the runnable never runs
        // inline on the calling thread.
        mUiHandler.postDelayed(runnable, delayMs);
    }

    @Override
    public void onDestroy() {
        // Dropping every pending runnable stops posted work from reaching the fragment after it is
        // destroyed.
        mUiHandler.removeCallbacksAndMessages(null);
        hideProgress();
        super.onDestroy();
    }

    @Override
    public <X> AutoDisposeConverter<X> bindAutoDispose() {
        // Chains using this converter are disposed at ON_DESTROY of the fragment's own lifecycle,
        // not its view lifecycle.
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }

    @Override
    public AutoDisposeHost getViewer() {
        return this;
    }
}
