/*
 * Describes one row of a permission list: title and icon resources, the permission names it
 * covers, two text colors read from resources, and whether every one of those permissions was held
 * when the row was built.
 */
package com.lanrevel.live.module.permission;

import android.content.Context;

import com.lanrevel.live.R;
import com.lanrevel.live.app.AppState;
import com.lanrevel.live.util.ResourceUtils;

import pub.devrel.easypermissions.EasyPermissions;

public class PermissionItem {
	public int titleRes;
	public int iconRes;
	public int highlightColor;
	public int textColor;
	public String[] permissions;
	public boolean granted;

	public PermissionItem(int titleRes, int iconRes, String[] permissions) {
		this.titleRes = titleRes;
		this.iconRes = iconRes;
		this.permissions = permissions;

		this.highlightColor = ResourceUtils.getColor(R.color.texthl);
		this.textColor = ResourceUtils.getColor(R.color.text);

		// Grant state is a snapshot taken once, with the application context. isGranted turns any
		// exception from the check into false. Callers compare it with a fresh isGranted call and
		// overwrite it.
		granted = isGranted(AppState.getAppContext());
	}

	public boolean isGranted(Context context) {
		try {
			return EasyPermissions.hasPermissions(context, permissions);
		} catch (Exception e) {
			return false;
		}
	}
}
