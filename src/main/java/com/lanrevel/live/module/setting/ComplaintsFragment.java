package com.lanrevel.live.module.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanrevel.live.R;
import com.lanrevel.live.app.AppState;
import com.lanrevel.live.callback.ValueCallback;
import com.lanrevel.live.data.api.ApiCalls;
import com.lanrevel.live.databinding.FragmentComplaintsBinding;
import com.lanrevel.live.module.base.BaseFragment;
import com.lanrevel.live.util.ToastHelper;

/**
 * Report form: a radio choice mapped to a report type from 1 to 7, plus free text.
 */
public class ComplaintsFragment extends BaseFragment {
	private FragmentComplaintsBinding mFragmentComplaintsBinding;

	public ComplaintsFragment() {
	}

	public static ComplaintsFragment newInstance(Bundle bundle) {
		ComplaintsFragment fragment = new ComplaintsFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	protected View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		mFragmentComplaintsBinding = FragmentComplaintsBinding.inflate(inflater, container, false);
		return mFragmentComplaintsBinding.getRoot();
	}

	void onClickCancel(View view) {
		mActivity.onBackPressed();
	}

	void onClickSubmit(View view) {
		int checkedRadioButtonId = mFragmentComplaintsBinding.rgOptions.getCheckedRadioButtonId();
		// Stays 0 only if no known option is checked; option 1 is checked on view creation, so
		// normally 1 to 7 is sent.
		int reportType = 0;

		switch (checkedRadioButtonId) {
			case R.id.rbOption1:
				reportType = 1;
				break;

			case R.id.rbOption2:
				reportType = 2;
				break;

			case R.id.rbOption3:
				reportType = 3;
				break;

			case R.id.rbOption4:
				reportType = 4;
				break;

			case R.id.rbOption5:
				reportType = 5;
				break;

			case R.id.rbOption6:
				reportType = 6;
				break;

			case R.id.rbOption7:
				reportType = 7;
				break;

			default:
				break;
		}

		ApiCalls.reportContent(reportType, mFragmentComplaintsBinding.etInput.getText().toString().trim(),
				new ValueCallback<String>() {
					@Override
					public void accept(String s) {
						// The toast shows only for a non-null result; a failed request gives no
						// feedback at all.
						if (s != null) {
							ToastHelper.showShortToast(AppState.getAppContext(), R.string.report_success);
						}
					}
				});

		// The activity finishes at once without waiting for the request, so the toast uses the
		// application context, which outlives the activity.
		mActivity.finish();
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		mFragmentComplaintsBinding.rbOption1.setChecked(true);

		mFragmentComplaintsBinding.tvSubmit.setOnClickListener(this::onClickSubmit);

		mFragmentComplaintsBinding.ivBack.setOnClickListener(this::onClickCancel);
		mFragmentComplaintsBinding.tvCancel.setOnClickListener(this::onClickCancel);
	}
}
