/*
 * Shows a static contact page inflated from its layout under the thin toolbar, with the contact_us
 * string as the toolbar title; it loads no data and handles no input.
 */
package com.lanrevel.live.module.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanrevel.live.R;
import com.lanrevel.live.module.base.BaseFragment;

public class ContactUsFragment extends BaseFragment {

	public ContactUsFragment() {

	}

	/**
	 * Returns an empty bundle, since the fragment reads no arguments. AboutUsFragment passes this
	 * bundle when it launches the page through HostActivity.
	 */
	public static Bundle createBundle() {
		Bundle bundle = new Bundle();
		return bundle;
	}

	public static ContactUsFragment newInstance(Bundle bundle) {
		ContactUsFragment fragment = new ContactUsFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	protected View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_contact_us, container, false);
	}

	@Override
	protected View createTitleView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.item_ll_thin_toolbar, container, false);
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		mToolbar.setTbTitle(R.string.contact_us);
	}
}
