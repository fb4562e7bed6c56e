package com.lanrevel.live.module.user.info;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanrevel.live.R;
import com.lanrevel.live.activity.HostActivity;
import com.lanrevel.live.app.core.SessionManager;
import com.lanrevel.live.app.AppState;
import com.lanrevel.live.app.sdks.upload.UploadCallback;
import com.lanrevel.live.app.sdks.upload.Uploader;
import com.lanrevel.live.data.ApiResponse;
import com.lanrevel.live.data.model.user.LoginUser;
import com.lanrevel.live.databinding.FragmentUserEditBinding;
import com.lanrevel.live.module.base.LoadingFragment;
import com.lanrevel.live.module.permission.PermissionGroups;
import com.lanrevel.live.module.permission.PermissionSettingsDialogFragment;
import com.lanrevel.live.module.ui.dialog.BottomSelectDialog;
import com.lanrevel.live.module.user.picker.ImagePicker;
import com.lanrevel.live.module.user.info.edit.TextEditFragment;
import com.lanrevel.live.util.ResourceUtils;
import com.lanrevel.live.util.ToastHelper;
import com.lanrevel.live.util.log.Logger;
import com.lanrevel.live.widget.Toolbar;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Profile editing screen. Each field saves itself through the presenter as soon as it changes, and
 * a successful save refreshes the view and the session user.
 */
public class UserInfoEditFragment extends LoadingFragment<UserInfoModel>
        implements UserInfoView, ImagePicker.ImageSelectCallback, EasyPermissions.PermissionCallbacks {

    private static final String TAG = "UserInfoEditFragment";

    /**
     * Loads the user on start. Pull-to-refresh is off.
     */
    public static Bundle createArgument() {
        Bundle args = new Bundle();
        args.putBoolean("arg_load_on_start", true);
        args.putBoolean("arg_need_refresh", false);
        return args;
    }


    public static UserInfoEditFragment newInstance(Bundle args) {
        UserInfoEditFragment fragment = new UserInfoEditFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private FragmentUserEditBinding fragmentUserEditBinding;
    private LoginUser mLoginUser;


    /**
     * Request code 3 is what onActivityResult uses to treat the result as the about text. 80 is
     * passed to the editor along with the current text.
     */
    void onClickAbout(View view) {
        HostActivity.launchForResult(this, 3, 2, TextEditFragment.createBundle(R.string.about, 80, mLoginUser.getAbout(), null));
    }

    void onClickAvatar(View view) {
        showPicSelector();
    }

    /**
     * The picker starts at the saved birthday, or at 1 January 2000 when none is set. Months are
     * zero-based, so month 0 is January.
     */
    void onClickBirthday(View view) {
        DatePickerDialog dialog;
        // Reads the birthday from the session user rather than mLoginUser. The two can differ
        // until a save applies the new user to the session.
        Date birthday = SessionManager.currentLoginUser().getBirthday();
        int year = 2000, month = 0, day = 1;
        if (birthday != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(birthday);
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH);
            day = calendar.get(Calendar.DAY_OF_MONTH);
        }

        dialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar chooseDate = Calendar.getInstance();
                chooseDate.set(year, month, dayOfMonth);
                Date now = new Date();
                // A future date is silently ignored and nothing is saved.
                if (chooseDate.getTime().after(now)) {
                    return;
                }
                // update birthDay here.
                mLoginUser.setBirthday(chooseDate.getTime());

                // The server receives the date as yyyy-MM-dd with English digits whatever the
                // device locale is, for example 1999-03-07.
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                mPresenter.saveUserInfo(null, null, null, dateFormat.format(chooseDate.getTime()), null);
                // Refreshes the screen immediately, before the save result arrives.
                bindViewData(0, mLoginUser, 0);
            }
        }, year, month, day);

        dialog.show();
    }


    /**
     * Gender is sent as "1" for male and "2" for female, matching bindViewData. Once the gender is
     * non-zero the row is disabled, so it can be chosen only once.
     */
    void onClickGender(View view) {
        BottomSelectDialog dialog = BottomSelectDialog.newInstance();
        dialog.viewProcessor = new BottomSelectDialog.ViewProcessor() {
            @Override
            public void process(BottomSelectDialog selectDialog) {
                selectDialog.buildItem(getString(R.string.male), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        fragmentUserEditBinding.tvGender.setText(R.string.male);
                        mPresenter.saveUserInfo(null, null, String.valueOf(1), null, null);
                    }
                }, R.color.first_text_color, R.drawable.bottomitemselector_top);
                selectDialog.build0_5DividerItem();
                selectDialog.buildItem(getString(R.string.female), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        fragmentUserEditBinding.tvGender.setText(R.string.female);
                        mPresenter.saveUserInfo(null, null, String.valueOf(2), null, null);
                    }
                }, R.color.first_text_color, R.drawable.bottomitemselector_bottom);
                selectDialog.build6dpDividerItem();
                selectDialog.buildCancelItem(getString(R.string.cancel), null);
            }
        };
        dialog.show(getChildFragmentManager(), "BottomSelectDialog");
    }


    /**
     * Request code 2 is what onActivityResult handles as the new user name. 22 is passed to the
     * editor.
     */
    void onClickUserName(View view) {
        HostActivity.launchForResult(this, 2, 2, TextEditFragment.createBundle(R.string.modify_username, 22, mLoginUser.getUserName(), null));
    }

    @Override
    protected View createLoadedView(LayoutInflater inflater, @Nullable ViewGroup container) {
        fragmentUserEditBinding = FragmentUserEditBinding.inflate(inflater, container, false);
        // Click targets are bound here because this view is only created once loading succeeds.
        fragmentUserEditBinding.uivAbout.setOnClickListener(this::onClickAbout);
        fragmentUserEditBinding.llAvatar.setOnClickListener(this::onClickAvatar);
        fragmentUserEditBinding.uivBirthday.setOnClickListener(this::onClickBirthday);
        fragmentUserEditBinding.uivGender.setOnClickListener(this::onClickGender);
        fragmentUserEditBinding.uivName.setOnClickListener(this::onClickUserName);

        return fragmentUserEditBinding.getRoot();
    }


    @Override
    protected View createTitleView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_default_title, container, false);
        Toolbar titleBar = view.findViewById(R.id.tool_bar);
        titleBar.setTbTitle(R.string.profile);
        return view;
    }

    @Override
    protected ApiResponse doRequest() throws Exception {
        return mPresenter.fetchUserInfo();
    }


    @Override
    protected void handleSuccessResponse(ApiResponse response) {
        LoginUser userInfo = (LoginUser) response.getData();
        mLoginUser = userInfo;
        bindViewData(0, mLoginUser, 0);
    }


    @Override
    public void hideProgress() {
        super.hideProgress();
    }


    /**
     * The errorCode and flag parameters are not read. Every caller passes 0.
     */
    public void bindViewData(int errorCode, LoginUser userInfo, int flag) {
        fragmentUserEditBinding.tvAbout.setText(userInfo.getAbout());
        // An empty avatar URL leaves the current image in place.
        if (!TextUtils.isEmpty(userInfo.getAvatar())) {
            fragmentUserEditBinding.ivAvatar.setImageURI(userInfo.getAvatar());
        }
        fragmentUserEditBinding.uivName.setRightText(userInfo.getUserName());

        if (userInfo.getBirthday() != null) {

            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            fragmentUserEditBinding.uivBirthday.setRightText(dateFormat.format(userInfo.getBirthday()));
        }

        // 0 means unset and keeps the row editable. 1 is male, and anything else non-zero is shown
        // as female.
        if (userInfo.getGender() != 0) {
            fragmentUserEditBinding.uivGender.setEnabled(false);
            fragmentUserEditBinding.tvGender.setText(userInfo.getGender() == 1 ? R.string.male : R.string.female);
        } else {
            fragmentUserEditBinding.uivGender.setEnabled(true);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The picture handler sees every result first, including canceled ones, so it can handle
        // its own request codes.
        selectPicHandler.onActivityResult(requestCode, resultCode, data);

        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 2: {
                // update UserName.
                Bundle args = data.getExtras();
                String updateName = args.getString("text");
                // A new name is saved only if it differs and has no run of four or more digit-like
                // characters, such as ASCII digits, superscript digits or circled numbers. A
                // rejected name is dropped without any message.
                if (!mLoginUser.getUserName().equals(updateName) && !Pattern.compile(".*[\\d|\u2070|\u00b9|\u00b2|\u00b3|\u2074|\u2075|\u2076|\u2077|\u2078|\u2079|\u2460|\u2461|\u2462|\u2463|\u2464|\u2465|\u2466|\u2467|\u2468|\u2469]{4,}").matcher(updateName).find()) {
                    fragmentUserEditBinding.uivName.setRightText(updateName);
                    mPresenter.saveUserInfo(null, updateName, null, null, null);
                }
                break;
            }
            case 3: {

                Bundle args = data.getExtras();
                String updateAbout = args.getString("text");
                // Unchanged about text is not re-sent.
                if (!mLoginUser.getAbout().equals(updateAbout)) {
                    fragmentUserEditBinding.tvAbout.setText(updateAbout);
                    mPresenter.saveUserInfo(null, null, null, null, updateAbout);
                }

                break;
            }
        }

    }

    private ImagePicker selectPicHandler;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Avatar images are limited to 500 by 500. The handler calls this fragment back through
        // onSelectSuccess and onSelectFailed.
        ImagePicker helper = new ImagePicker(this);
        helper.setListener(this);
        helper.setMaxResultSize(500, 500);
        selectPicHandler = helper;
        // Restores the camera output file so a photo taken before the process was recreated can
        // still be picked up.
        if (savedInstanceState != null) {
            File file = (File) savedInstanceState.getSerializable(SAVE_CAPTURE_FILE_KEY);
            selectPicHandler.setPhotoFile(file);
        }
    }


    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The capture file is saved only while a photo is pending.
        File file = selectPicHandler.getPhotoFile();
        if (file != null) {
            outState.putSerializable(SAVE_CAPTURE_FILE_KEY, file);
        }
    }

    @Override
    public void onSelectSuccess(Uri localPath) {
        // The saving spinner stays up through the upload and is hidden on upload error or, later,
        // by onSaveSuccess or onSaveFailed.
        showProgress("", false);
        Uploader uploader = new Uploader("avatar");
        uploader.upload(localPath, new UploadCallback() {
            @Override
            public void onFailure(Uri uri, String errorMsg) {
                Logger.d(TAG, "onError:" + errorMsg);
                // A null presenter means the view was torn down during the upload, so the result
                // is ignored.
                if (mPresenter == null) {
                    return;
                }
                UserInfoEditFragment.this.hideProgress();
            }

            @Override
            public void onProgress(Uri uri, double progress) {
            }

            @Override
            public void onSuccess(Uri uri, String url) {
                Logger.d(TAG, url);
                if (mPresenter == null) {
                    return;
                }
                // Only the uploaded URL is sent. The other profile fields are left as null.
                mPresenter.saveUserInfo(url, null, null, null, null);
            }
        });

    }

    @Override
    public void onSelectFailed(String err) {
        ToastHelper.showShortToast(mActivity, err);
    }


    // 展示选择图片的菜单
    protected void showPicSelector() {
        BottomSelectDialog dialog = BottomSelectDialog.newInstance();
        dialog.viewProcessor = new BottomSelectDialog.ViewProcessor() {
            @Override
            public void process(BottomSelectDialog selectDialog) {
                View header = View.inflate(getContext(), R.layout.item_title_layout, null);
                ((TextView) header.findViewById(R.id.hint)).setText(R.string.brouse_pic_selector_choice);
                header.setBackgroundResource(R.drawable.bottom_item_selector_single);
                selectDialog.bottomSelectDialogBinding.container.addView(header, selectDialog._wrapLayoutParams);
                selectDialog.buildItem(getString(R.string.browse_picture_selector_library), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectPicHandler.pickFromGallery();
                    }
                }, R.color.first_text_color, 2131231258);
                selectDialog.build0_5DividerItem();
                selectDialog.buildItem(getString(R.string.take_photo), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The camera is opened only with permission. Otherwise permission is
                        // requested, and onPermissionsGranted opens the camera.
                        if (EasyPermissions.hasPermissions(requireContext(), PermissionGroups.CAMERA)) {
                            selectPicHandler.takePhoto();
                        } else {
                            EasyPermissions.requestPermissions(UserInfoEditFragment.this, "", 0, PermissionGroups.CAMERA);
                        }
                    }
                }, R.color.first_text_color, R.drawable.bottomitemselector_bottom);
                selectDialog.build6dpDividerItem();
                selectDialog.buildCancelItem(getString(R.string.cancel), null);
            }
        };
        dialog.show(getChildFragmentManager(), "BottomSelectDialog");
    }

    private static final String SAVE_CAPTURE_FILE_KEY = "save_capture_file";


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // The camera permission is the only one requested here, so any grant goes straight to
        // taking the photo.
        selectPicHandler.takePhoto();
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // A settings prompt appears only after a permanent denial. An ordinary denial does
        // nothing.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            PermissionSettingsDialogFragment.newInstance(new ArrayList<>(perms)).show(getChildFragmentManager());
        }
    }

    @Override
    public UserInfoModel createPresenter() {
        return new UserInfoModelImpl(this);
    }

    @Override
    public void showProgress() {
        showProgress(ResourceUtils.getStringRes(R.string.progress_saving), false);
    }

    @Override
    public void onSaveSuccess(LoginUser userInfo) {
        hideProgress();
        mLoginUser = userInfo;
        bindViewData(0, mLoginUser, 0);
        // The saved user is pushed into the session so other screens, and the birthday picker, see
        // the change.
        SessionManager.getInstance().applyLoginUser(userInfo);
    }

    @Override
    public void onSaveFailed(String errMsg) {
        // Skips UI work once the fragment is detached. The toast uses the application context so
        // it does not depend on the activity.
        if (isDetached()) {
            return;
        }
        hideProgress();
        ToastHelper.showShortToast(AppState.getAppContext(), errMsg);
    }

}
