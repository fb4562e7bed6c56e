/*
 * Single container screen that hosts one of fourteen fragments, chosen by the int stored under
 * host_type in the intent extras. Three launch helpers take the caller's options, or a new Bundle
 * when null, add host_type, and start the activity from a context, an activity or a fragment.
 * BaseActivity.onCreate then calls createFragment, which may also make the window fullscreen, and
 * setStatusBarColor, which leaves the status bar alone when transparent is true. The whole extras
 * bundle is passed on to the chosen fragment's newInstance.
 */
package com.lanrevel.live.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.lanrevel.live.module.detail.DetailFragment;
import com.lanrevel.live.module.detail.VideoListFragment;
import com.lanrevel.live.module.home.BrowseFragment;
import com.lanrevel.live.module.search.SearchFragment;
import com.lanrevel.live.module.setting.AboutUsFragment;
import com.lanrevel.live.module.setting.BlacklistFragment;
import com.lanrevel.live.module.setting.ComplaintsFragment;
import com.lanrevel.live.module.setting.ContactUsFragment;
import com.lanrevel.live.module.setting.SettingFragment;
import com.lanrevel.live.module.user.FreeCoinsFragment;
import com.lanrevel.live.module.user.bill.BillingDetailFragment;
import com.lanrevel.live.module.user.info.UserInfoEditFragment;
import com.lanrevel.live.module.user.info.edit.TextEditFragment;
import com.lanrevel.live.module.videohistory.VideoCallHistoryFragment;

public class HostActivity extends BaseActivity {

    /**
     * These are values for host_type, and each one is matched by exactly one case in
     * createFragment. Any other value gives no fragment.
     */
    public static final int EDIT_TYPE = 1; //编辑个人信息
    public static final int TEXT_EDIT_TYPE = 2; //输入个人信息
    public static final int BILLING_HISTORY_TYPE = 3; //账单
    public static final int ANCHOR_DETAIL_TYPE = 4; //主播详情
    public static final int SETTING_TYPE = 5; //设置
    public static final int BLACKLIST_TYPE = 6; //黑名单
    public static final int ABOUT_US_TYPE = 7; //关于我们
    public static final int CONTACT_US_TYPE = 8; //联系我们
    public static final int VIDEOS_TYPE = 9; //全部视频
    public static final int SEARCH_TYPE = 10; //搜索
    public static final int COMPLAINTS_TYPE = 11;//投诉
    public static final int BROWSE_TYPE = 12;//浏览
    public static final int VIDEO_CALL_HISTORY_TYPE = 13;//视频通话记录
    public static final int FREE_COINS=14;//免费金币

    /**
     * 启动 {@link HostActivity}
     *
     * @param context 上下文
     * @param type    基类
     * @param options 设置项
     */
    public static void launch(Context context, int type, @Nullable Bundle options) {
        Intent hostIntent = new Intent(context, HostActivity.class);
        if (options == null) options = new Bundle();
        // The caller's bundle is written in place, so a reused options bundle keeps this host_type
        // key.
        options.putInt("host_type", type);
        hostIntent.putExtras(options);
        context.startActivity(hostIntent);
    }

    /**
     * 启动 {@link HostActivity} 并获取到返回值
     *
     * @param activity    上下文
     * @param requestCode 请求 code
     * @param type        基类
     * @param options     设置项
     */
    public static void launchForResult(Activity activity, int requestCode, int type, @Nullable Bundle options) {
        Intent hostIntent = new Intent(activity, HostActivity.class);
        if (options == null) options = new Bundle();
        options.putInt("host_type", type);
        hostIntent.putExtras(options);
        // The result is delivered to this activity's onActivityResult with requestCode.
        activity.startActivityForResult(hostIntent, requestCode);
    }

    /**
     * 启动 {@link HostActivity} 并获取到返回值
     *
     * @param fragment    上下文
     * @param requestCode 请求 code
     * @param type        基类
     * @param options     设置项
     */
    public static void launchForResult(Fragment fragment, int requestCode, int type, @Nullable Bundle options) {
        // The intent is built from fragment.getContext(), so the fragment must be attached. The
        // result is delivered to the fragment.
        Intent hostIntent = new Intent(fragment.getContext(), HostActivity.class);
        if (options == null) options = new Bundle();
        options.putInt("host_type", type);
        hostIntent.putExtras(options);
        fragment.startActivityForResult(hostIntent, requestCode);
    }


    /*
    <bundle
        host_type -- int basetype
        fullscreen -- boolean, 是否去到状态栏
        transparent -- boolean, 是否有状态栏
     */
    @Nullable
    @Override
    public Fragment createFragment() {
        Bundle bundle = getIntent().getExtras();
        // Extras are assumed present; every launch helper adds them. A missing host_type reads as
        // 0, which matches no case.
        int type = bundle.getInt("host_type");
        boolean fullscreen = bundle.getBoolean("fullscreen", false);

        // This applies in time because createFragment runs inside onCreate before setContentView.
        if (fullscreen) {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
            );
        }

        switch (type) {
            case EDIT_TYPE:
                return UserInfoEditFragment.newInstance(bundle);
            case TEXT_EDIT_TYPE:
                return TextEditFragment.newInstance(bundle);
            case BILLING_HISTORY_TYPE:
                return BillingDetailFragment.newInstance(bundle);
            case ANCHOR_DETAIL_TYPE:
                return DetailFragment.newInstance(bundle);
            case SETTING_TYPE:
                return SettingFragment.newInstance(bundle);
            case BLACKLIST_TYPE:
                return BlacklistFragment.newInstance(bundle);
            case ABOUT_US_TYPE:
                return AboutUsFragment.newInstance(bundle);
            case CONTACT_US_TYPE:
                return ContactUsFragment.newInstance(bundle);
            case VIDEOS_TYPE:
                return VideoListFragment.newInstance(bundle);
            case SEARCH_TYPE:
                return SearchFragment.newInstance(bundle);
            case COMPLAINTS_TYPE:
                return ComplaintsFragment.newInstance(bundle);
            case BROWSE_TYPE:
                return BrowseFragment.newInstance(bundle);
            case VIDEO_CALL_HISTORY_TYPE:
                return VideoCallHistoryFragment.newInstance(bundle);
            case FREE_COINS:
                return FreeCoinsFragment.newInstance(bundle);

            default:
                // Falls back to BaseActivity's null, so onCreate sets no content view and does not
                // color the status bar.
                return super.createFragment();
        }
    }

    @Override
    protected void setStatusBarColor() {
        // Called only after a fragment was created. When transparent is true, the base white color
        // is skipped.
        boolean transparent = getIntent().getExtras().getBoolean("transparent", false);
        if (!transparent) {
            super.setStatusBarColor();
        }
    }
}
