/*
 * Assembles a JSON snapshot of the app, device and environment, split into APPLICATION, HARDWARE
 * and OTHER objects plus a CUSTOMDATA string when the SDK state holds a non-empty one.
 * buildDeviceInfo is the fullest builder, adding advertise, device, server and register ids,
 * storage size, battery, carrier and network type. buildBasicInfo leaves out those ids and the
 * storage sizes. buildDefaultInfo needs no Context and reads only config, build and shared state.
 * getDeviceInfoString serializes the basic form and falls back to the default form when that
 * yields nothing. All three builders repeat the same token selection from PlayerInfoProvider's
 * area id, so a change there must be made in each.
 */
package com.miraro.chatbot.utils;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.telephony.TelephonyManager;

import com.miraro.chatbot.core.ElvaCore;
import com.miraro.chatbot.storage.AppConfig;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

public final class DeviceInfoCollector {
	public static JSONObject buildDeviceInfo(Context context) {
		// Stays null if an exception is thrown before the outer object is created. Every exception
		// is caught, so callers get either null or an object filled up to the step that failed.
		JSONObject jsonObject = null;
		JSONObject application = new JSONObject();
		JSONObject hardware = new JSONObject();
		JSONObject other = new JSONObject();
		try {
			application.put("Name", ElvaCore.getInstance().getConfig().getAppName());
			application.put("Application_Identifier", ElvaCore.getInstance().getConfig().getAppIdentifier());
			application.put("Application_Version", ElvaCore.getInstance().getConfig().getAppVersion());
			application.put("ServerId",ElvaCore.getInstance().getSdkState().getServerId());

			hardware.put("AdvertiseId", ElvaCore.getInstance().getSessionManager().getAdvertiseId());
			hardware.put("DeviceId", ElvaCore.getInstance().getSessionManager().getDeviceId());
			hardware.put("Device_Model", Build.MODEL);

			other.put("OS_Version", Build.VERSION.RELEASE);
			other.put("Platform", "android");
			other.put("Language", AppConfig.getInstance().getLanguage());
			other.put("SDK_Version", ChatConstants.sdkVersion);
			other.put("sdkVersionDetail", ChatConstants.fullVersion);
			// IPAddress is filled with the value of ChatUtils.sessionId.
			other.put("IPAddress", ChatUtils.sessionId);
			other.put("parseRegisterId", ElvaCore.getInstance().getSdkState().getRegisterId());

			// A non-blank SDK device token wins; otherwise area id 2 puts the role id here, and
			// any other area id gives an empty string. The next two keys follow the same pattern
			// for area ids 3 and 4, so the role id appears under at most one of the three keys.
			if (!StringUtils.isBlank(ElvaCore.getInstance().getSdkState().getDeviceToken())) {
				other.put("DeviceToken", ElvaCore.getInstance().getSdkState().getDeviceToken());
			}else if (
					PlayerInfoProvider.getInstance().getAreaId() != 0
							&& PlayerInfoProvider.getInstance().getAreaId() == 2) {
				other.put("DeviceToken", PlayerInfoProvider.getInstance().getRoleId());
			}else {
				other.put("DeviceToken", "");
			}

			if (
					PlayerInfoProvider.getInstance().getAreaId() != 0
							&& PlayerInfoProvider.getInstance().getAreaId() == 3) {
				other.put("JDeviceToken", PlayerInfoProvider.getInstance().getRoleId());
			}else {
				other.put("JDeviceToken", "");
			}

			if (
					PlayerInfoProvider.getInstance().getAreaId() != 0
							&& PlayerInfoProvider.getInstance().getAreaId() == 4) {
				other.put("GeTuiDeviceToken", PlayerInfoProvider.getInstance().getRoleId());
			}else {
				other.put("GeTuiDeviceToken", "");
			}


			// Storage figures are added only when storageEnabled is set, and they describe the
			// partition holding Environment.getDataDirectory().
			if (ElvaCore.getInstance().storageEnabled){
				double availableExternalMemorySize;
				double totalExternalMemorySize;

				File path = Environment.getDataDirectory();
				StatFs stat = new StatFs(path.getPath());
				// API 18 and later use the long getters; older releases use the int ones.
				if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
					long blockSize;
					long availableBlocks;
					long totalBlocks;
					blockSize = stat.getBlockSizeLong();
					availableBlocks = stat.getAvailableBlocksLong();
					totalBlocks = stat.getBlockCountLong();

					// Bytes are divided by 1073741824 (2^30) and rounded to two decimals. For
					// example, 5,905,580,032 available bytes become 5.5 and are reported as "5.5
					// GB".
					availableExternalMemorySize = blockSize * availableBlocks;
					availableExternalMemorySize =
							(double) (Math.round((availableExternalMemorySize / 1073741824) * 100)) / 100;
					totalExternalMemorySize = totalBlocks * blockSize;

					totalExternalMemorySize =
							(double) Math.round((totalExternalMemorySize / 1073741824) * 100) / 100;
				} else {
					int blockSize;
					int availableBlocks;
					int totalBlocks;
					blockSize = stat.getBlockSize();
					availableBlocks = stat.getAvailableBlocks();
					totalBlocks = stat.getBlockCount();
					// Casting to long before the multiply keeps the product from overflowing int.
					// For example, 4096-byte blocks times 1,000,000 blocks is 4,096,000,000, which
					// is above Integer.MAX_VALUE.
					availableExternalMemorySize = (long) availableBlocks * blockSize;
					availableExternalMemorySize =
							(double) (Math.round((availableExternalMemorySize / 1073741824) * 100)) / 100;
					totalExternalMemorySize = (long) totalBlocks * blockSize;
					totalExternalMemorySize =
							(double) Math.round((totalExternalMemorySize / 1073741824) * 100) / 100;
				}
				hardware.put("Free_Space_Phone", availableExternalMemorySize + " GB");
				hardware.put("Total_Space_Phone", totalExternalMemorySize + " GB");
			}

			// A null receiver reads the sticky battery broadcast once without registering
			// anything. A null result leaves both battery keys out.
			Intent intent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

			if (intent != null) {
				hardware.put("Battery_Level", getBatteryLevel(intent));
				hardware.put("Battery_Status", getBatteryStatus(intent));
			}

			TelephonyManager telephonyManager =
					(TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			// Carrier and Country_Code are added only when the telephony service is available.
			if (telephonyManager != null) {
				// Carrier
				String carrier = telephonyManager.getNetworkOperatorName();
				other.put("Carrier", carrier);
				// Country Code
				String countryCode = telephonyManager.getSimCountryIso();
				other.put("Country_Code", countryCode);
			}
			// A SecurityException while reading connectivity leaves Network_Type out, and the rest
			// of the object is still built.
			try {
				String networkType = getNetworkType(context);
				// Network Type
				other.put("Network_Type", networkType);
			} catch (SecurityException e) {
				e.printStackTrace();
			}

			jsonObject = new JSONObject();
			// CUSTOMDATA is added only when the stored value is neither null nor empty.
			if ((ElvaCore.getInstance().getSdkState().getCustomData() != null)&&
					!ElvaCore.getInstance().getSdkState().getCustomData().equals("")) {
				jsonObject.put("CUSTOMDATA", ElvaCore.getInstance().getSdkState().getCustomData());
			}
			jsonObject.put("APPLICATION", application);
			jsonObject.put("HARDWARE", hardware);
			jsonObject.put("OTHER", other);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return jsonObject;
	}

	/**
	 * Computes level*100/scale in float and truncates the result. For example, level 150 with
	 * scale 200 gives "75%", and level 2 with scale 3 gives "66%".
	 */
	private static String getBatteryLevel(Intent batteryIntent) {
		int level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
		int scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
		int target = (int) (level * 100.0f / scale);
		return target + "%";
	}

	/**
	 * Returns null at once for a null context. Battery keys here also depend on storageEnabled.
	 * Only JSONException is caught, so any other runtime exception reaches the caller.
	 */
	private static JSONObject buildBasicInfo(Context context) {
		JSONObject result = null;
		JSONObject application = new JSONObject();
		JSONObject hardware = new JSONObject();
		JSONObject other = new JSONObject();
		if (context == null) {
			return null;
		}

		try {
			if (ElvaCore.getInstance().storageEnabled) {
				Intent intent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
				if (intent != null) {
					hardware.put("Battery_Level", getBatteryLevel(intent));
					hardware.put("Battery_Status", getBatteryStatus(intent));
				}
			}
			application.put("Name", ElvaCore.getInstance().getConfig().getAppName());
			application.put("Application_Identifier", ElvaCore.getInstance().getConfig().getAppIdentifier());
			application.put("Application_Version", ElvaCore.getInstance().getConfig().getAppVersion());

			hardware.put("Device_Model", Build.MODEL);

			other.put("OS_Version", Build.VERSION.RELEASE);
			other.put("Platform", "android");
			other.put("Language", AppConfig.getInstance().getLanguage());
			// Country_Code first takes the configured language. When the telephony service exists,
			// it is replaced below by the SIM country code.
			other.put("Country_Code", AppConfig.getInstance().getLanguage());
			other.put("SDK_Version", ChatConstants.sdkVersion);
			other.put("sdkVersionDetail", ChatConstants.fullVersion);
			other.put("IPAddress", ChatUtils.sessionId);

			if (!StringUtils.isBlank(ElvaCore.getInstance().getSdkState().getDeviceToken())) {
				other.put("DeviceToken", ElvaCore.getInstance().getSdkState().getDeviceToken());
			} else if (PlayerInfoProvider.getInstance().getAreaId() != 0
					&& PlayerInfoProvider.getInstance().getAreaId() == 2) {
				other.put("DeviceToken", PlayerInfoProvider.getInstance().getRoleId());
			}else {
				other.put("DeviceToken", "");
			}

			if (
					PlayerInfoProvider.getInstance().getAreaId() != 0
							&& PlayerInfoProvider.getInstance().getAreaId() == 3) {
				other.put("JDeviceToken", PlayerInfoProvider.getInstance().getRoleId());
			}else {
				other.put("JDeviceToken", "");
			}

			if (
					PlayerInfoProvider.getInstance().getAreaId() != 0
							&& PlayerInfoProvider.getInstance().getAreaId() == 4) {
				other.put("GeTuiDeviceToken", PlayerInfoProvider.getInstance().getRoleId());
			}else {
				other.put("GeTuiDeviceToken", "");
			}

			TelephonyManager telephonyManager =
					(TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			if (telephonyManager != null) {
				// Carrier
				String carrier = telephonyManager.getNetworkOperatorName();
				other.put("Carrier", carrier);
				// Country Code
				String countryCode = telephonyManager.getSimCountryIso();
				other.put("Country_Code", countryCode);
			}
			try {
				String networkType = getNetworkType(context);
				// Network Type
				other.put("Network_Type", networkType);
			} catch (SecurityException e) {
				e.printStackTrace();
			}

			result = new JSONObject();
			if ((ElvaCore.getInstance().getSdkState().getCustomData() != null)&&
					!ElvaCore.getInstance().getSdkState().getCustomData().equals("")) {
				result.put("CUSTOMDATA",ElvaCore.getInstance().getSdkState().getCustomData());
			}
			result.put("APPLICATION", application);
			result.put("HARDWARE", hardware);
			result.put("OTHER", other);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Serializes buildBasicInfo; a null or blank result switches to buildDefaultInfo, and a blank
	 * serialization of that becomes "". A null context therefore leads straight to the default
	 * form.
	 */
	public static String getDeviceInfoString(Context context) {
		JSONObject basicInfo = buildBasicInfo(context);
		String str = basicInfo != null ? basicInfo.toString() : "";
		if (StringUtils.isBlank(str)) {
			// Fall back to the default device info.
			str = buildDefaultInfo().toString();
			if (StringUtils.isBlank(str)) {
				str = "";
			}
		}
		return str;
	}

	/**
	 * Both CHARGING and FULL count as "Charging". Any other status, including the -1 default when
	 * the extra is missing, gives "Not charging".
	 */
	private static String getBatteryStatus(Intent batteryIntent) {
		// Are we charging / charged?
		int status = batteryIntent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
		boolean isCharging =
				(status == BatteryManager.BATTERY_STATUS_CHARGING)
						|| (status == BatteryManager.BATTERY_STATUS_FULL);
		return isCharging ? "Charging" : "Not charging";
	}

	/**
	 * Returns the active network's type name, or "Unknown" when the connectivity service or an
	 * active network is missing.
	 */
	private static String getNetworkType(Context context) {
		String networkType = "Unknown";
		final ConnectivityManager connMgr =
				(ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connMgr != null) {
			NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
			if (networkInfo != null) {
				networkType = networkInfo.getTypeName();
			}
		}
		return networkType;
	}

	/**
	 * Builds the Context-free form: application fields, device model, and the OTHER fields without
	 * carrier, network type or battery. Country_Code here is the configured language. Any
	 * exception is caught, and the result stays null if it happens before the outer object is
	 * created.
	 */
	public static JSONObject buildDefaultInfo() {
		JSONObject jsonObject = null;
		JSONObject application = new JSONObject();
		JSONObject hardware = new JSONObject();
		JSONObject other = new JSONObject();
		try {
			application.put("Name", ElvaCore.getInstance().getConfig().getAppName());
			application.put("Application_Identifier", ElvaCore.getInstance().getConfig().getAppIdentifier());
			application.put("Application_Version", ElvaCore.getInstance().getConfig().getAppVersion());
			hardware.put("Device_Model", Build.MODEL);

			other.put("Platform", "android");
			other.put("Language", AppConfig.getInstance().getLanguage());
			other.put("Country_Code", AppConfig.getInstance().getLanguage());
			other.put("SDK_Version", ChatConstants.sdkVersion);
			other.put("sdkVersionDetail", ChatConstants.fullVersion);
			other.put("IPAddress", ChatUtils.sessionId);
			other.put("OS_Version", Build.VERSION.RELEASE);

			if (!StringUtils.isBlank(ElvaCore.getInstance().getSdkState().getDeviceToken())) {
				other.put("DeviceToken", ElvaCore.getInstance().getSdkState().getDeviceToken());
			} else if (PlayerInfoProvider.getInstance().getAreaId() != 0
					&& PlayerInfoProvider.getInstance().getAreaId() == 2) {
				other.put("DeviceToken", PlayerInfoProvider.getInstance().getRoleId());
			}else {
				other.put("DeviceToken", "");
			}

			if (
					PlayerInfoProvider.getInstance().getAreaId() != 0
							&& PlayerInfoProvider.getInstance().getAreaId() == 3) {
				other.put("JDeviceToken", PlayerInfoProvider.getInstance().getRoleId());
			}else {
				other.put("JDeviceToken", "");
			}

			if (
					PlayerInfoProvider.getInstance().getAreaId() != 0
							&& PlayerInfoProvider.getInstance().getAreaId() == 4) {
				other.put("GeTuiDeviceToken", PlayerInfoProvider.getInstance().getRoleId());
			}else {
				other.put("GeTuiDeviceToken", "");
			}

			jsonObject = new JSONObject();
			if ((ElvaCore.getInstance().getSdkState().getCustomData() != null)&&
					!ElvaCore.getInstance().getSdkState().getCustomData().equals("")) {
				jsonObject.put("CUSTOMDATA", ElvaCore.getInstance().getSdkState().getCustomData());
			}
			jsonObject.put("APPLICATION", application);
			jsonObject.put("HARDWARE", hardware);
			jsonObject.put("OTHER", other);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return jsonObject;
	}
}
