/*
 * Builds the About screen entirely from local data: a header and three text rows for the privacy
 * policy, terms of service and contact page, with no network call. The base RecycleViewFragment
 * gets content from requestHeaderData and requestListData and draws it with the two view holders.
 * A row click passes its position to clickTextView, which picks the action by that index.
 */
package com.lanrevel.live.module.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanrevel.live.R;
import com.lanrevel.live.activity.HostActivity;
import com.lanrevel.live.data.ApiResponse;
import com.lanrevel.live.databinding.ItemAboutUsHeaderBinding;
import com.lanrevel.live.databinding.ItemAboutUsViewBinding;
import com.lanrevel.live.module.base.BaseMarker;
import com.lanrevel.live.module.base.ItemViewFactory;
import com.lanrevel.live.module.base.RecycleViewFragment;
import com.lanrevel.live.util.ResourceUtils;
import com.lanrevel.live.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class AboutUsFragment extends RecycleViewFragment<String, BaseMarker> {

	public AboutUsFragment() {

	}

	/**
	 * Loads once on start, with refresh off, since the content is fixed.
	 */
	public static Bundle createBundle() {
		Bundle bundle = new Bundle();
		bundle.putBoolean("arg_load_on_start", true);
		bundle.putBoolean("arg_need_refresh", false);
		return bundle;
	}

	public static AboutUsFragment newInstance(Bundle bundle) {
		AboutUsFragment fragment = new AboutUsFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	@NonNull
	@Override
	protected ApiResponse requestListData(boolean initialLoad, int pageNo, int lastId) {
		// The order here sets the positions that clickTextView expects: 0 is the privacy policy, 1
		// the terms and 2 contact. The paging arguments are ignored.
		List<String> itemsList = new ArrayList<>();
		itemsList.add(ResourceUtils.getStringRes(R.string.privacy_policy));
		itemsList.add(ResourceUtils.getStringRes(R.string.terms_of_service));
		itemsList.add(ResourceUtils.getStringRes(R.string.contact_us));
		var response = new ApiResponse<List<String>>();
		response.setData(itemsList);
		response.setError(false);
		return response;
	}

	@NonNull
	@Override
	protected ApiResponse requestHeaderData(boolean refresh) {
		// A successful response with a placeholder object as data. The header view holder ignores
		// its item and draws fixed content.
		var aboutAppResponse = new ApiResponse<>();
		aboutAppResponse.setError(false);
		aboutAppResponse.setData(new Object());
		return aboutAppResponse;
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		mToolbar.setTbTitle(R.string.about_us);
	}

	@NonNull
	@Override
	protected View createTitleView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// The thin toolbar layout serves as the title bar. onViewCreated sets its title after the
		// base setup has run.
		return inflater.inflate(R.layout.item_ll_thin_toolbar, container, false);
	}

	@Override
	protected ItemViewFactory createViewHolder(int viewType) {
		return new AboutUsItemViewHolder();
	}

	@Override
	protected ItemViewFactory createHeaderViewHolder() {
		return new AboutUsHeaderViewHolder();
	}

	class AboutUsHeaderViewHolder implements ItemViewFactory {
		private ItemAboutUsHeaderBinding binding;

		@Override
		public View createView(LayoutInflater inflater, ViewGroup parent) {
			return inflater.inflate(R.layout.item_about_us_header, parent, false);
		}

		@Override
		public void findViews(View itemView, int viewType) {
			binding = ItemAboutUsHeaderBinding.bind(itemView);
		}

		@Override
		public void bindViewData(int position, Object item, int viewType) {
			// The version label is a literal string and does not follow the installed build.
			binding.appVersion.setText("1.2.221228_1925");
			binding.appIcon.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				}
			});
		}
	}

	class AboutUsItemViewHolder implements ItemViewFactory<String> {
		private ItemAboutUsViewBinding binding;

		@Override
		public View createView(LayoutInflater inflater, ViewGroup parent) {
			return inflater.inflate(R.layout.item_about_us_view, parent, false);
		}

		@Override
		public void findViews(View itemView, int viewType) {
			binding = ItemAboutUsViewBinding.bind(itemView);
		}

		@Override
		public void bindViewData(int position, String item, int viewType) {
			binding.title.setText(item);
			binding.getRoot().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Passes the bound position on; clickTextView turns it into an action.
					clickTextView(position);
				}
			});
		}
	}

	/**
	 * Positions outside 0 to 2 do nothing. The first two open fixed web pages through UiUtils. The
	 * third starts HostActivity with the contact page bundle and a slide-in-from-right transition.
	 */
	private void clickTextView(int pos) {
		if (pos == 0) {
			String privacyPolicy = "https://app.example/privacy";
			UiUtils.openUrl(mActivity, privacyPolicy);

		} else if (pos == 1) {
			String termsOfService = "https://app.example/terms";
			UiUtils.openUrl(mActivity, termsOfService);

		} else if (pos == 2) {
			HostActivity.launch(getContext(), 8, ContactUsFragment.createBundle());
			mActivity.overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_left);
		}
	}
}
