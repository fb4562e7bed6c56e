/*
 * Shows a settings screen: a vertical list of seven localized titles, each opening a destination
 * when tapped, plus a logout button that is shown only to logged-in users. onViewCreated fills the
 * shared titles list, hands it to SettingAdapter, and wires the logout path. Logout asks for
 * confirmation in LogoutReminderDialog, then ends the session and launches the login screen. Each
 * row's SettingItemHolder remembers the position it was last bound to, and its click handler
 * switches on that position. The order of titles added in onViewCreated must therefore match the
 * case numbers in onClick.
 */
package com.lanrevel.live.module.setting;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lanrevel.live.R;
import com.lanrevel.live.activity.BaseActivity;
import com.lanrevel.live.activity.HostActivity;
import com.lanrevel.live.activity.LoginActivity;
import com.lanrevel.live.app.core.SessionManager;
import com.lanrevel.live.app.sdks.AiHelpSdk;
import com.lanrevel.live.databinding.FragmentSettingBinding;
import com.lanrevel.live.databinding.ItemSettingViewBinding;
import com.lanrevel.live.module.base.AbstractAdapter;
import com.lanrevel.live.module.base.BaseFragment;
import com.lanrevel.live.module.base.ItemViewFactory;
import com.lanrevel.live.module.ui.dialog.LogoutReminderDialog;
import com.lanrevel.live.module.user.account.LoginFragment;
import com.lanrevel.live.module.user.bill.BillingDetailFragment;
import com.lanrevel.live.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class SettingFragment extends BaseFragment {

    private FragmentSettingBinding mFragmentSettingBinding;

    /**
     * Returns an empty bundle that newInstance sets as the fragment arguments; nothing in this
     * fragment reads arguments back.
     */
    public static Bundle createBundle() {
        return new Bundle();
    }

    public static SettingFragment newInstance(Bundle bundle) {
        SettingFragment fragment = new SettingFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Kept in a field because onViewCreated reaches the list and the logout button through
        // this binding. attachToRoot is false because the fragment framework attaches the returned
        // root itself.
        mFragmentSettingBinding = FragmentSettingBinding.inflate(inflater, container, false);
        return mFragmentSettingBinding.getRoot();
    }

    /**
     * Row titles in display order. Index i is the position value that SettingItemHolder.onClick
     * switches on.
     */
    public List<String> titles = new ArrayList<>();

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order is significant: blacklist is 0, billing 1, help center 2, contact 3, privacy 4,
        // share and rate 5, about 6. These must line up with the cases in onClick.
        titles.add(getString(R.string.setting_blacklist));
        titles.add(getString(R.string.profile_billing_details));
        titles.add(getString(R.string.ai_help_center));
        titles.add(getString(R.string.profile_contact_us));
        titles.add(getString(R.string.side_menu_text_privacy));
        titles.add(getString(R.string.setting_share_and_rate_app));
        titles.add(getString(R.string.digital_menu_about));
        // mActivity from BaseFragment serves as the adapter context. The adapter gets the titles
        // list itself, so it sees exactly what was added above.
        SettingAdapter settingAdapter = new SettingAdapter(mActivity, titles);
        mFragmentSettingBinding.settingRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mFragmentSettingBinding.settingRv.setAdapter(settingAdapter);
        // Logout is offered only when a session exists. Otherwise the button is set to GONE so it
        // takes no layout space.
        if (SessionManager.isLoggedIn()) {
            mFragmentSettingBinding.logOut.setVisibility(View.VISIBLE);
            mFragmentSettingBinding.logOut.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LogoutReminderDialog logoutReminderDialog = new LogoutReminderDialog(getContext());
                    logoutReminderDialog.setListener(new LogoutReminderDialog.LogoutListener() {
                        @Override
                        public void onNoClick(View view) {
                            logoutReminderDialog.dismissDialog();
                        }

                        @Override
                        public void onYesClick(View view) {
                            // The dialog is dismissed first, and the session is cleared before
                            // login is launched, so the login screen starts with no logged-in
                            // user. The argument passed to LoginFragment is this fragment's name.
                            logoutReminderDialog.dismissDialog();
                            SessionManager.getInstance().logout();
                            LoginActivity.launch(mActivity, null, LoginFragment.createArgument("SettingFragment"));
                        }
                    });
                    logoutReminderDialog.showDialog();
                }
            });
        } else {
            mFragmentSettingBinding.logOut.setVisibility(View.GONE);
        }
    }


    /**
     * Adapter over the title strings that returns a new SettingItemHolder for every row it
     * creates.
     */
    class SettingAdapter extends AbstractAdapter<String> {

        public SettingAdapter(Context context, List<String> values) {
            super(context, values);
        }

        @Override
        protected ItemViewFactory createViewHolder(int viewType) {
            return new SettingItemHolder();
        }

        @Override
        protected int getItemViewType(int position, String value) {
            // Every row shares view type 0, so one holder kind and one layout serve all titles.
            return 0;
        }
    }

    /**
     * Row holder that is also the row's click listener. position is overwritten on each
     * bindViewData, so a click always acts on the most recently bound row.
     */
    class SettingItemHolder implements ItemViewFactory<String>, View.OnClickListener {

        int position = 0;

        ItemSettingViewBinding binding;

        @Override
        public View createView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
            return layoutInflater.inflate(R.layout.item_setting_view, viewGroup, false);
        }

        @Override
        public void findViews(View root, int viewType) {
            binding = ItemSettingViewBinding.bind(root);
        }

        @Override
        public void bindViewData(int position, String data, int viewType) {
            this.position = position;
            binding.title.setText(data);
            // Only the row at position 1, billing details, shows its divider; all other rows hide
            // it.
            binding.divider.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
            binding.getRoot().setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // If the fragment is detached at click time, this is null and the rows that call
            // overridePendingTransition would fail.
            Activity activity = getActivity();
            switch (position) {
                case 0:
                    HostActivity.launch(mActivity, 6, BlacklistFragment.createBundle());
                    // Called right after launch so the custom enter and exit animation applies to
                    // the activity just started. Billing, case 1, keeps the default transition.
                    activity.overridePendingTransition(R.anim.cus_data_enter_left_to_right, R.anim.cus_data_exit_right_to_left);
                    break;
                case 1:
                    HostActivity.launch(mActivity, 3, BillingDetailFragment.createBundle());
                    break;
                case 2:
                    ((BaseActivity) getActivity()).showProgress(false);
                    AiHelpSdk.getInstance().initialize(getActivity(), SessionManager.currentUserId(), SessionManager.currentLoginUser().getUserName(), o -> onClearCacheDone(o));
                    break;
                case 3:
                    HostActivity.launch(mActivity, 8, ContactUsFragment.createBundle());
                    activity.overridePendingTransition(R.anim.cus_data_enter_left_to_right, R.anim.cus_data_exit_right_to_left);
                    break;
                case 4:
                    UiUtils.openUrl(mActivity, "https://videochat.example/privacy");
                    break;
                case 5:
                    UiUtils.openMarket(mActivity, Uri.parse("market://details?id=com.example.videochat"));
                    break;
                case 6:
                    HostActivity.launch(mActivity, 7, AboutUsFragment.createBundle());
                    activity.overridePendingTransition(R.anim.cus_data_enter_left_to_right, R.anim.cus_data_exit_right_to_left);
                    break;
                case 7:
                    activity.overridePendingTransition(R.anim.cus_data_enter_left_to_right, R.anim.cus_data_exit_right_to_left);
                    break;
                default:
                    break;
            }
        }

        /**
         * Callback for the help-center init; its argument is not used. It returns early when the
         * fragment is no longer attached, because the user may leave before init completes. This
         * keeps hideProgress and showHelpCenter from running against a null activity.
         */
        private void onClearCacheDone(Object o) {
            if (getActivity() == null) {
                return;
            }
            ((BaseActivity) getActivity()).hideProgress();
            AiHelpSdk.getInstance().showHelpCenter();
        }
    }
}
