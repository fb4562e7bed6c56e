/*
 * A dialog that lists the camera, phone-state and microphone permissions with their grant status,
 * and lets the user request each one or all at once. onCreateView inflates the binding and calls
 * initData, which fills the ViewModel's LiveData from initItems, builds the list adapter and
 * observes the LiveData. Each change refreshes the rows and the main button label. onResume
 * rechecks grants when the dialog returns to the foreground and posts a new list if one changed.
 * Touching outside or pressing back does not close the dialog, so it closes only through its
 * buttons.
 */
package com.lanrevel.live.module.permission;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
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
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrevel.live.R;
import com.lanrevel.live.app.AppState;
import com.lanrevel.live.databinding.FragmentPermissionDialogBinding;
import com.lanrevel.live.databinding.ItemPermissionStatusBinding;
import com.lanrevel.live.module.base.AbstractAdapter;
import com.lanrevel.live.module.base.ItemViewFactory;
import com.lanrevel.live.util.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class PermissionDialogFragment extends DialogFragment {

    private final static String TAG = "PermissionDialogFragment";

    private FragmentPermissionDialogBinding fragmentPermissionDialogBinding;

    private PermissionAdapter permissionAdapter;

    private PermissionModel permissionModel;

    /**
     * Optional callback set through setCustomDismissListener and invoked from onDismiss after the
     * superclass has handled it.
     */
    private DialogInterface.OnDismissListener onDismissListener;

    /**
     * Needs fragmentPermissionDialogBinding already inflated, so it is called from onCreateView
     * after inflation.
     */
    private void initData() {
        // NewInstanceFactory builds the model through its no-argument constructor, and the model
        // is kept in this fragment's ViewModel store.
        permissionModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(PermissionModel.class);
        MutableLiveData<List<PermissionItem>> permissionStatus = permissionModel.permissionStatus;
        if (permissionStatus == null) {
            dismissAllowingStateLoss();
        } else {
            // setValue updates the value immediately, so the getValue below already returns the
            // list from initItems.
            permissionStatus.setValue(initItems());
            List<PermissionItem> permissionItemList = permissionModel.permissionStatus.getValue();
            if (permissionItemList == null) {
                dismissAllowingStateLoss();
            } else {
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
                fragmentPermissionDialogBinding.rvList.setLayoutManager(linearLayoutManager);
                // The adapter gets its own copy of the rows, and the observer refills that copy
                // whenever the LiveData changes.
                permissionAdapter = new PermissionAdapter(getContext(), new ArrayList<>(permissionItemList));
                fragmentPermissionDialogBinding.rvList.setAdapter(permissionAdapter);
            }
        }
        // Placeholder label until the observer's first call replaces it; LiveData makes that call
        // once the fragment is started.
        fragmentPermissionDialogBinding.btnRequest.setText(getString(R.string.authorize));
        permissionModel.permissionStatus.observe(this, new Observer<List<PermissionItem>>() {
            @Override
            public void onChanged(List<PermissionItem> permissionItemList) {
                permissionAdapter.getListData().clear();
                permissionAdapter.getListData().addAll(permissionItemList);
                permissionAdapter.notifyDataSetChanged();

                // Stops before the permission check when the fragment is no longer attached to an
                // activity.
                if (getActivity() == null) {
                    return;
                }

                //所有权限都授权了
                if (EasyPermissions.hasPermissions(getContext(), PermissionGroups.ALL_PERMISSIONS)) {
                    fragmentPermissionDialogBinding.btnRequest.setText(R.string.confirm);
                } else {
                    fragmentPermissionDialogBinding.btnRequest.setText(R.string.all_open);
                }
            }
        });
        fragmentPermissionDialogBinding.btnRequest.setOnClickListener(this::onClickRequest);
        fragmentPermissionDialogBinding.btnClose.setOnClickListener(this::onClickClose);
    }

    // 此处申请权限和PermissionItem项要保持对应
    public final List<PermissionItem> initItems() {
        // Builds a new list of new items on every call; it is used both for the initial value and
        // for each refresh from onResume.
        List<PermissionItem> itemList = new ArrayList<>();
        itemList.add(new PermissionItem(R.string.camera, R.drawable.camera_icon, new String[]{"android.permission.CAMERA"}));
        itemList.add(new PermissionItem(R.string.phone_status, R.drawable.zhuangtai_icon, new String[]{"android.permission.READ_PHONE_STATE"}));
        itemList.add(new PermissionItem(R.string.microphone, R.drawable.pestek_icon, new String[]{"android.permission.RECORD_AUDIO"}));
        return itemList;
    }


    public void onClickClose(View v) {
        dismissAllowingStateLoss();
    }

    /**
     * Dismisses once every permission in ALL_PERMISSIONS is granted. Otherwise it asks for all of
     * them through the activity, with request code 0 and no rationale text, and onResume later
     * compares the grant state again.
     */
    public void onClickRequest(View v) {
        if (getActivity() == null) {
            return;
        }
        //所有权限都授权了
        if (EasyPermissions.hasPermissions(getContext(), PermissionGroups.ALL_PERMISSIONS)) {
            dismissAllowingStateLoss();
        } else {
            String[] permissions = PermissionGroups.ALL_PERMISSIONS;
            EasyPermissions.requestPermissions(getActivity(), null, 0, permissions);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background, 30 dp decor padding and a full-width,
            // content-height window leave a margin around the dialog's own layout.
            window.setBackgroundDrawable(new ColorDrawable(0x00000000));
            View view = window.getDecorView();
            int padding = ResourceUtils.dpToPx(30F);
            view.setPadding(padding, padding, padding, padding);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            window.setWindowAnimations(R.style.popup_anim_style);
        }
        // Neither outside touches nor the back key close the dialog: the key listener returns true
        // for back, consuming both its down and up events.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener((di, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        fragmentPermissionDialogBinding = FragmentPermissionDialogBinding.inflate(inflater, container, false);
        initData();
        return fragmentPermissionDialogBinding.getRoot();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialog);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // There is nothing to check before initData has filled the model, or when the list is
        // empty.
        if (permissionModel == null || permissionModel.permissionStatus.getValue() == null ||
                permissionModel.permissionStatus.getValue().isEmpty()) {
            return;
        }
        List<PermissionItem> permissionItems = permissionModel.permissionStatus.getValue();
        boolean changed = false;
        // Compares each row's stored flag with the live grant state and stops at the first
        // mismatch, updating only that row's flag. For example, granting the camera in the system
        // prompt makes the camera row differ on return, so the list is replaced.
        for (PermissionItem item : permissionItems) {
            boolean grant = item.isGranted(AppState.getAppContext());
            if (grant != item.granted) {
                item.granted = grant;
                changed = true;
            }
            if (changed) {
                break;
            }
        }
        if (changed) {
            // A fresh list from initItems is posted instead of the updated one, and the observer
            // rebinds the rows and relabels the button from it.
            permissionModel.permissionStatus.setValue(initItems());
        }
    }

    public void setCustomDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    public void show(@NonNull FragmentManager manager) {
        // Any exception from showing, such as committing after the activity saved its state, is
        // discarded, and the dialog simply does not appear.
        try {
            super.show(manager, TAG);
        } catch (Exception ignored) {
        }
    }

    /**
     * Every row uses the same view type and a new PermissionItemHolder.
     */
    private class PermissionAdapter extends AbstractAdapter<PermissionItem> {

        public PermissionAdapter(Context context, List<PermissionItem> data) {
            super(context, data);
        }

        @Override
        protected ItemViewFactory createViewHolder(int viewType) {
            return new PermissionItemHolder();
        }

        @Override
        protected int getItemViewType(int position, PermissionItem model) {
            return 0;
        }
    }

    public class PermissionItemHolder implements ItemViewFactory<PermissionItem> {

        private ItemPermissionStatusBinding binding;

        @Override
        public View createView(LayoutInflater inflater, ViewGroup parent) {
            return inflater.inflate(R.layout.item_permission_status, parent, false);
        }

        @Override
        public void findViews(View itemView, int itemType) {
            binding = ItemPermissionStatusBinding.bind(itemView);
        }

        @Override
        public void bindViewData(int position, PermissionItem item, int itemType) {
            // Granted rows show a fixed drawable and the highlight color, with the request button
            // disabled; other rows show the item's own icon and text color.
            if (item.granted) {
                binding.ivLabel.setImageResource(R.drawable.dui_icon);
            } else {
                binding.ivLabel.setImageResource(item.iconRes);
            }
            binding.tvLabel.setText(item.titleRes);
            // A row's button requests only that item's permissions. It does nothing if they are
            // already granted or if the fragment has lost its context or activity.
            binding.btnRequest.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getContext() == null) {
                        return;
                    }
                    if (item == null)
                        return;
                    if (!item.isGranted(getContext())) {
                        if (getActivity() == null) {
                            return;
                        }
                        EasyPermissions.requestPermissions(getActivity(), null, 0, item.permissions);
                    }
                }
            });
            binding.btnRequest.setEnabled(!item.granted);
            binding.tvLabel.setTextColor(item.granted ? item.highlightColor : item.textColor);
        }
    }
}
