/*
 * Lets a user report another user by choosing one of four reasons and typing up to 200 characters,
 * then sends the report through the anchor API. onCreateView reads the arguments from newInstance
 * and wires the reason rows so that one radio button stays checked. Tapping report starts an
 * RxJava request on the io scheduler and closes the fragment at once. The result is handled on the
 * main thread, where success shows toasts, posts a UserIdentity event and stores the user as
 * blocked.
 */
package com.lanrevel.live.module.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.lanrevel.live.R;
import com.lanrevel.live.app.AppState;
import com.lanrevel.live.app.event.EventPoster;
import com.lanrevel.live.app.event.UserIdentity;
import com.lanrevel.live.data.api.AnchorApiService;
import com.lanrevel.live.data.api.ApiResponseHandler;
import com.lanrevel.live.data.local.db.BlockUser;
import com.lanrevel.live.data.local.db.DBHelper;
import com.lanrevel.live.databinding.DialogReportBinding;
import com.lanrevel.live.module.base.BaseDialogFragment;
import com.lanrevel.live.util.AppUtils;
import com.lanrevel.live.util.ResourceUtils;
import com.lanrevel.live.util.ToastHelper;
import com.lanrevel.live.util.UiUtils;
import com.lanrevel.live.util.network.RetrofitClient;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class ReportDialog extends BaseDialogFragment {
    private String mUid;
    private String avatar;
    /**
     * Index-aligned with nItemContainers: tapping container i checks radio button i, and getIndex
     * returns that position as the report reason.
     */
    private RadioButton[] mItemRadioButtons;
    private LinearLayout[] nItemContainers;
    /**
     * Set while a request is in flight so repeated taps on the report button send nothing; it is
     * cleared in both the success and the error callback.
     */
    private boolean isReporting;
    private DialogReportBinding dialogReportBinding;
    private String source;


    public static ReportDialog newInstance(String uid, String avatar) {
        ReportDialog fragment = new ReportDialog();
        Bundle args = new Bundle();
        args.putString("userId", uid);
        args.putString("avatar", avatar);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same as the two-argument form but also stores source, which is sent with the UserIdentity
     * event on success. Without it, onCreateView falls back to an empty string.
     */
    public static ReportDialog newInstance(String uid, String avatar,String source) {
        ReportDialog fragment = new ReportDialog();
        Bundle args = new Bundle();
        args.putString("userId", uid);
        args.putString("avatar", avatar);
        args.putString("source",source);
        fragment.setArguments(args);
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setStyle();
        if (getArguments() != null){
            mUid = getArguments().getString("userId");
            avatar = getArguments().getString("avatar");
            source = getArguments().getString("source","");
        }
        dialogReportBinding = DialogReportBinding.inflate(inflater,container,false);
        dialogReportBinding.tvId.setText(ResourceUtils.formatString(R.string.text_live_id_colon, mUid));
        dialogReportBinding.ivAvatar.setImageURI(avatar);
        dialogReportBinding.cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissAllowingStateLoss();
            }
        });
        dialogReportBinding.viewReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag and the disabled button together stop a second request while the first
                // is pending.
                if (!isReporting) {
                    isReporting = true;
                    dialogReportBinding.viewReport.setEnabled(false);
                    String content = dialogReportBinding.et.getText().toString().trim();
                    // The reason sent is getIndex(), from 0 to 3. onClick(0) below preselects the
                    // first reason, so a reason is checked when the view opens.
                    RetrofitClient.getRetrofit().create(AnchorApiService.class).reportUser(mUid, getIndex(), content)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(apiResponse -> {
                                isReporting = false;
                                // A true result from handleApiError is treated as a failed report,
                                // and only its message is shown.
                                if (ApiResponseHandler.handleApiError(apiResponse)) {
                                    ToastHelper.showShortToast(AppState.getAppContext(), apiResponse.getMsg());
                                } else {
                                    reprotSuccess();
                                    EventPoster.post(new UserIdentity(mUid,source));
                                    // On success the reported user is written as a BlockUser with
                                    // the flag true, after the UserIdentity event carrying mUid
                                    // and source has been posted.
                                    DBHelper.getInstance().insertBlockUser(new BlockUser(mUid,true));
                                }
                            }, throwable -> {
                                isReporting = false;
                                ToastHelper.showShortToast(AppState.getAppContext(), R.string.text_operator_failed);
                            });
                    // The fragment is dismissed right after subscribing, without waiting for the
                    // response, so the result callbacks run after it has closed.
                    dismissAllowingStateLoss();
                }
            }
        });
        mItemRadioButtons = new RadioButton[]{dialogReportBinding.rb1,dialogReportBinding.rb2,dialogReportBinding.rb3,dialogReportBinding.rb4};
        nItemContainers = new LinearLayout[]{dialogReportBinding.ll1,dialogReportBinding.ll2,dialogReportBinding.ll3,dialogReportBinding.ll4};
        for (int i = 0; i < nItemContainers.length; i++) {
            // Copied to a final local so that each lambda keeps its own row index rather than the
            // loop variable.
            final int index = i;
            nItemContainers[i].setOnClickListener(v->{
                onItemContainerClick(index, v);
            });
        }
        // Checks the first reason, so a new report starts with reason 0 selected.
        onClick(0);
        dialogReportBinding.et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});
        dialogReportBinding.et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Shows the current length in the counter string, for example 37 after typing 37
                // characters. The 200-character filter caps this value.
                dialogReportBinding.textSize.setText(String.format(ResourceUtils.getStringRes(R.string.text_live_room_report), editable.toString().length()));
            }
        });
        return dialogReportBinding.getRoot();
    }
    private void reprotSuccess() {
        // Re-enables the report button, then shows a plain success toast followed by a long,
        // full-width custom toast at the top of the screen.
        dialogReportBinding.viewReport.setEnabled(true);
        ToastHelper.showShortToast(AppState.getAppContext(), R.string.text_operator_success);
        View toastLayout = LayoutInflater.from(AppState.getAppContext()).inflate(R.layout.layout_custom_toast, null);
        ImageView icon = toastLayout.findViewById(R.id.icon);
        icon.setImageResource(R.drawable.new_icon_toast_success);
        TextView text = toastLayout.findViewById(R.id.text);
        text.setText(R.string.text_report_success);
        AppUtils.setFullWidthLayout(toastLayout.findViewById(R.id.toast_layout));
        Toast toast = new Toast(AppState.getAppContext());
        toast.setView(toastLayout);
        toast.setGravity(Gravity.TOP, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        AppUtils.styleToast(toast);
        toast.show();
    }
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            if (dialog.getWindow() != null) {
                // The width is the screen width less dpToPx(36) on each side. For a 1080-pixel
                // screen where dpToPx(36) gives 108, the window is 864 pixels wide, and its height
                // wraps the content.
                dialog.getWindow().setLayout(UiUtils.getScreenWidth(AppState.getAppContext()) - 2 *ResourceUtils.dpToPx(36), ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // A dim amount of 0 leaves the content behind the dialog undimmed.
        params.dimAmount = 0;
        window.setAttributes(params);
    }

    @Override
    public void show(FragmentManager fm, String tag) {
        // Showing is skipped when a fragment with the same tag is already in the manager, so
        // repeated calls do not stack copies.
        if (fm.findFragmentByTag(tag) == null) {
            super.show(fm, tag);
        }
    }

    /**
     * Returns the position of the first checked button, or -1 when none is checked.
     */
    public int getIndex(){
        for (int i = 0; i < mItemRadioButtons.length; i++) {
            if (mItemRadioButtons[i].isChecked()) {
                return i;
            }
        }
        return -1;
    }

    public void onClick(int index) {
        // Indexes outside 0 to 3 are ignored. Otherwise every button is unchecked before one is
        // checked, which keeps a single selection across the separate row containers.
        if (index >= 0 && index < mItemRadioButtons.length) {
            for (RadioButton btn: mItemRadioButtons) {
                btn.setChecked(false);
            }
            mItemRadioButtons[index].setChecked(true);
        }
    }
    private void onItemContainerClick(int index, View v) {
        onClick(index);
    }

}
