/*
 * Fixed arrays of Android runtime permission names, grouped so callers can check or request
 * camera, microphone and phone-state permissions together or as smaller subsets.
 */
package com.lanrevel.live.module.permission;

import android.Manifest;

public class PermissionGroups {

	public static final String[] ALL_PERMISSIONS = {
			Manifest.permission.CAMERA,
			Manifest.permission.RECORD_AUDIO,
			Manifest.permission.READ_PHONE_STATE,
	};

	public static final String[] CAMERA_AND_AUDIO = {
			Manifest.permission.CAMERA,
			Manifest.permission.RECORD_AUDIO
	};

	public static final String[] AUDIO = {
			Manifest.permission.RECORD_AUDIO
	};

	public static final String[] CAMERA = {
			Manifest.permission.CAMERA,
	};
}
