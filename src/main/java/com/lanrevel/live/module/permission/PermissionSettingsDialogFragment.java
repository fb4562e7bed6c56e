/*
 * Shows a dialog that the user cannot cancel. It lists the requested runtime permissions with
 * their current grant state and sends the user to this app's system settings page to change them.
 * newInstance puts the permission names in the arguments. onCreateView inflates the binding and
 * calls initData, which turns those names into PermissionItem rows, publishes them through the
 * PermissionModel LiveData, and fills the adapter from an observer. onResume checks the grants
 * again each time the dialog resumes and publishes a new list if any grant changed, so the rows
 * are redrawn.
 */
package com.lanrevel.live.module.permission;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.RECORD_AUDIO;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lanrevel.live.R;
import com.lanrevel.live.app.AppState;
import com.lanrevel.live.databinding.FragmentPermissionSettingsDialogBinding;
import com.lanrevel.live.databinding.ItemPermissionStatusBinding;
import com.lanrevel.live.module.base.AbstractAdapter;
import com.lanrevel.live.module.base.ItemViewFactory;
import com.lanrevel.live.util.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class PermissionSettingsDialogFragment extends DialogFragment {
	private static final String TAG = "PermissionSettingsDialogFragment";

	private FragmentPermissionSettingsDialogBinding mFragmentPermissionSettingsDialogBinding;

	private PermissionModel permissionModel;
	private PermissionAdapter permissionAdapter;
	/**
	 * Names copied from the arguments in their original order. initItems builds one row per known
	 * name, so duplicates give duplicate rows.
	 */
	private List<String> permissions = new ArrayList<>();

	private void initData() {
		// NewInstanceFactory creates PermissionModel through its no-argument constructor. The
		// model is scoped to this fragment's ViewModelStore.
		permissionModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(PermissionModel.class);

		if (getArguments() != null) {
			ArrayList<String> permissions = getArguments().getStringArrayList("permissions");
			if (permissions != null) {
				this.permissions.addAll(permissions);
			}
		}

		// The rows are built and published before the adapter exists. The adapter gets its own
		// copy of the list, so the observer can clear and refill it without changing the LiveData
		// value.
		if (permissionModel != null && permissionModel.permissionStatus != null) {
			permissionModel.permissionStatus.setValue(initItems());

			List<PermissionItem> permissionStatus = permissionModel.permissionStatus.getValue();
			if (permissionStatus == null) {
				dismissAllowingStateLoss();
			} else {
				mFragmentPermissionSettingsDialogBinding.rvList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
				permissionAdapter = new PermissionAdapter(getContext(), new ArrayList<>(permissionStatus));
				mFragmentPermissionSettingsDialogBinding.rvList.setAdapter(permissionAdapter);
			}
		} else {
			dismissAllowingStateLoss();
		}

		// This label lasts only until the observer below first runs. LiveData delivers its current
		// value once the fragment is started, and that switches the text to the confirm label.
		mFragmentPermissionSettingsDialogBinding.btnRequest.setText(getString(R.string.request_permission));

		// The fragment itself is the lifecycle owner. Each new list replaces the whole adapter
		// contents and redraws every row.
		permissionModel.permissionStatus.observe(this, new Observer<List<PermissionItem>>() {
			@Override
			public void onChanged(List<PermissionItem> permissionItems) {
				permissionAdapter.getListData().clear();
				permissionAdapter.getListData().addAll(permissionItems);
				permissionAdapter.notifyDataSetChanged();

				if (getActivity() != null) {
					mFragmentPermissionSettingsDialogBinding.btnRequest.setText(R.string.make_sure_permission);
				}
			}
		});

		mFragmentPermissionSettingsDialogBinding.btnRequest.setOnClickListener(this::onClickRequest);
		mFragmentPermissionSettingsDialogBinding.btnClose.setOnClickListener(this::onClickClose);
	}

	/**
	 * Gives each camera, microphone or phone-state name a row with its own title and icon, holding
	 * exactly that one permission. Any other name is skipped, so a list with no known names gives
	 * an empty list, not null. Each PermissionItem reads its grant state when it is constructed.
	 */
	private List<PermissionItem> initItems() {
		List<PermissionItem> items = new ArrayList<>();

		for (String permission : permissions) {
			switch (permission) {
				case CAMERA:
					items.add(new PermissionItem(R.string.request_permission_camera,
							R.drawable.ic_permission_camera, new String[]{CAMERA}));
					break;

				case RECORD_AUDIO:
					items.add(new PermissionItem(R.string.request_permission_record,
							R.drawable.ic_permission_mic, new String[]{RECORD_AUDIO}));
					break;

				case READ_PHONE_STATE:
					items.add(new PermissionItem(R.string.request_permission_call,
							R.drawable.ic_permission_call, new String[]{READ_PHONE_STATE}));
					break;
			}
		}

		return items;
	}

	/**
	 * The list is stored under the permissions key that initData reads back. A null list means the
	 * dialog shows no rows.
	 */
	public static PermissionSettingsDialogFragment newInstance(ArrayList<String> permissions) {
		PermissionSettingsDialogFragment fragment = new PermissionSettingsDialogFragment();
		Bundle bundle = new Bundle();
		bundle.putStringArrayList("permissions", permissions);
		fragment.setArguments(bundle);
		return fragment;
	}

	public void onClickClose(View view) {
		dismissAllowingStateLoss();
	}

	/**
	 * Opens this app's details page in system settings, where the permissions can be switched, and
	 * then dismisses the dialog. The package name is written literally, so it must match the
	 * installed application id.
	 */
	public void onClickRequest(View view) {
		if (getActivity() == null) return;
		Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
		Uri uri = Uri.fromParts("package", "com.lanrevel.live", null);
		intent.setData(uri);
		getActivity().startActivity(intent);
		dismissAllowingStateLoss();
	}

	@NonNull
	@Override
	public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
		// The transparent background plus 30 dp of decor padding lets the layout's own background
		// show with a margin on every side. The width matches the screen and the height wraps the
		// content.
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		Window window = dialog.getWindow();
		if (window != null) {
			window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			View decorView = window.getDecorView();
			int padding = ResourceUtils.dpToPx(30f);
			decorView.setPadding(padding, padding, padding, padding);
			WindowManager.LayoutParams lp = window.getAttributes();
			lp.width = WindowManager.LayoutParams.MATCH_PARENT;
			lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
			window.setAttributes(lp);

			window.setWindowAnimations(R.style.AppAnimTheme);
		}
		// Touches outside the dialog and the back key both fail to close it; only the two buttons
		// dismiss it. The key listener returns true for back to consume it.
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				// disable back key
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					return true;
				}
				return false;
			}
		});
		return dialog;
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// The binding must exist before initData runs, because initData sets up its views and
		// listeners.
		mFragmentPermissionSettingsDialogBinding = FragmentPermissionSettingsDialogBinding.inflate(inflater, container, false);
		initData();
		return mFragmentPermissionSettingsDialogBinding.getRoot();
	}

	@Override
	public void onResume() {
		super.onResume();

		// Only a non-empty published list is checked; with no rows there is nothing to redraw.
		if (permissionModel != null && permissionModel.permissionStatus.getValue() != null
				&& !permissionModel.permissionStatus.getValue().isEmpty()) {
			List<PermissionItem> permissionItems = permissionModel.permissionStatus.getValue();

			boolean needNotify = false;

			// The loop stops at the first row whose stored flag differs from the live check,
			// because one change is enough to rebuild. For example, granting the camera in
			// settings flips row 0 and ends the loop.
			for (PermissionItem item : permissionItems) {
				boolean isGranted = item.isGranted(AppState.getAppContext());
				if (isGranted != item.granted) {
					item.granted = isGranted;
					needNotify = true;
				}

				if (needNotify) {
					break;
				}
			}

			if (needNotify) {
				// Publishes newly built items rather than the changed ones, so every row reads its
				// grant state again and the observer redraws the list.
				permissionModel.permissionStatus.setValue(initItems());
			}
		}
	}

	/**
	 * Any exception thrown while showing is swallowed; the dialog then simply does not appear.
	 */
	public void show(@NonNull FragmentManager manager) {
		try {
			super.show(manager, TAG);
		} catch (Exception e) {
			// ignored
		}
	}

	/**
	 * Every row has view type 0, so a single view holder kind serves the whole list.
	 */
	private class PermissionAdapter extends AbstractAdapter<PermissionItem> {
		public PermissionAdapter(Context context, List<PermissionItem> listData) {
			super(context, listData);
		}

		@Override
		protected int getItemViewType(int position, PermissionItem item) {
			return 0;
		}

		@Override
		protected ItemViewFactory createViewHolder(int viewType) {
			return new PermissionItemViewHolder();
		}
	}

	public class PermissionItemViewHolder implements ItemViewFactory<PermissionItem> {
		private ItemPermissionStatusBinding binding;

		@Override
		public View createView(LayoutInflater inflater, ViewGroup parent) {
			return inflater.inflate(R.layout.item_permission_status, parent, false);
		}

		@Override
		public void findViews(View itemView, int viewType) {
			binding = ItemPermissionStatusBinding.bind(itemView);
		}

		@Override
		public void bindViewData(int position, PermissionItem item, int viewType) {
			binding.ivLabel.setImageResource(item.iconRes);
			binding.tvLabel.setText(item.titleRes);
			binding.tvLabel.setTextColor(item.textColor);
			// A row's request button stays enabled only while its permissions are missing.
			binding.btnRequest.setEnabled(!item.granted);
		}
	}
}
