/*
 * Lists the users the current account has blocked and lets each one be unblocked or opened. The
 * base RecycleViewFragment calls requestListData to fetch the list from the server, then binds
 * each User through BlockedUserViewHolder. Tapping unlock sends an unblock request. A successful
 * reply removes the user from the local database and from the IM SDK blacklist, and then the list
 * is reloaded.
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
import com.lanrevel.live.app.sdks.ImSdkManager;
import com.lanrevel.live.data.ApiResponse;
import com.lanrevel.live.data.api.AnchorApiService;
import com.lanrevel.live.data.api.ApiResponseHandler;
import com.lanrevel.live.data.local.db.DBHelper;
import com.lanrevel.live.data.model.ListItemData;
import com.lanrevel.live.data.model.user.User;
import com.lanrevel.live.databinding.ItemBlockedUserBinding;
import com.lanrevel.live.module.base.BaseMarker;
import com.lanrevel.live.module.base.ItemViewFactory;
import com.lanrevel.live.module.base.RecycleViewFragment;
import com.lanrevel.live.module.detail.DetailFragment;
import com.lanrevel.live.util.network.RetrofitClient;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class BlacklistFragment extends RecycleViewFragment<User, BaseMarker> {

	public BlacklistFragment() {

	}

	/**
	 * Loads on start with refresh on and load-more off, since the blacklist call takes no paging
	 * arguments.
	 */
	public static Bundle createBundle() {
		Bundle bundle = new Bundle();
		bundle.putBoolean("arg_load_on_start", true);
		bundle.putBoolean("arg_need_refresh", true);
		bundle.putBoolean("NEED_LOAD_MORE", false);
		return bundle;
	}

	public static BlacklistFragment newInstance(Bundle bundle) {
		BlacklistFragment fragment = new BlacklistFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	@NonNull
	@Override
	protected ApiResponse<ListItemData<User>> requestListData(boolean initialLoad, int pageNo, int lastId) {
		ApiResponse<ListItemData<User>> response = null;
		try {
			AnchorApiService anchorApiService = RetrofitClient.getRetrofit().create(AnchorApiService.class);
			response = anchorApiService.fetchBlacklist().execute().body();
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (response == null) {
			response = new ApiResponse<>();
			response.setError(true);
		}
		return response;
	}

	@NonNull
	@Override
	protected ApiResponse requestHeaderData(boolean refresh) {
		var response = new ApiResponse<>();
		response.setError(false);
		return response;
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		mToolbar.setTbTitle(R.string.blacklist);
	}

	@NonNull
	@Override
	protected View createTitleView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.item_ll_thin_toolbar, container, false);
	}

	@Override
	protected ItemViewFactory createViewHolder(int viewType) {
		return new BlockedUserViewHolder();
	}

	class BlockedUserViewHolder implements ItemViewFactory<User> {
		private ItemBlockedUserBinding binding;

		@Override
		public View createView(LayoutInflater inflater, ViewGroup parent) {
			return inflater.inflate(R.layout.item_blocked_user, parent, false);
		}

		@Override
		public void findViews(View itemView, int viewType) {
			binding = ItemBlockedUserBinding.bind(itemView);
		}

		@Override
		public void bindViewData(int position, User item, int viewType) {
			// Each bind replaces both click listeners, so a recycled row acts on the user it
			// currently shows.
			binding.icon.setImageURI(item.getAvatar());
			binding.tvName.setText(item.getUserName());
			binding.tvUnlock.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					unBlockUser(item.getUserId());
				}
			});
			binding.container.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Opens HostActivity with a DetailFragment bundle for this row's user id.
					HostActivity.launch(mActivity, 4, DetailFragment.createBundle(item.getUserId()));
				}
			});
		}
	}

	/**
	 * The request runs on the IO scheduler and its result is handled on the main thread. Errors
	 * reach the empty error consumer and are dropped, so the list stays as it was.
	 */
	private void unBlockUser(String unblockingUserId) {
		RetrofitClient.getRetrofit().create(AnchorApiService.class).unblockUser(unblockingUserId)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.to(bindAutoDispose())
				.subscribe(apiResponse -> {
							handleUnblockResult(unblockingUserId, apiResponse);
						},
						throwable -> {

						});
	}

	/**
	 * Local cleanup runs only when handleApiError returns false. The database row is removed
	 * first, then the IM blacklist entry, and after both refreshData fetches the server list
	 * again.
	 */
	private void handleUnblockResult(String unblockingUserId, ApiResponse apiResponse) throws Throwable {
		if (!ApiResponseHandler.handleApiError(apiResponse)) {
			DBHelper.getInstance().deleteBlockUser(unblockingUserId);
			ImSdkManager.removeFromBlackList(unblockingUserId);
			this.refreshData();
		}
	}
}
