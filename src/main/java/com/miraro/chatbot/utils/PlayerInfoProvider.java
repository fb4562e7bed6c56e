/*
 * Copies player identity from a Bundle into the shared SDK state and reads back role and area IDs
 * with push-data fallbacks. applyBundleInfo first computes a fallback for each field from the
 * current state, then for each Bundle key stores the Bundle value when it is non-blank and the
 * fallback otherwise. getRoleId and getAreaId prefer the state value and fall back to
 * CrmPushReporter values when the state is missing or the field is unset.
 */
package com.miraro.chatbot.utils;

import android.content.Context;
import android.os.Bundle;

import com.miraro.chatbot.core.ElvaCore;
import com.miraro.chatbot.model.ChatMessage;

public class PlayerInfoProvider {
    /**
     * Holder is initialized by the JVM on the first getInstance call, so the single instance is
     * created once and lazily without explicit locking.
     */
    private static class Holder {
        private static final PlayerInfoProvider INSTANCE = new PlayerInfoProvider();
    }

    public static PlayerInfoProvider getInstance(){
        return Holder.INSTANCE;
    }

    /**
     * Returns the custom data left in state after the merge, or "" when the SDK state is null; in
     * that case nothing is changed and bundle is not read. Otherwise bundle must be non-null.
     */
    public String applyBundleInfo(Bundle bundle , int loginStatus) {
        ChatMessage sdkState = ElvaCore.getInstance().getSdkState();
        String userId;
        String serverId;
        String userName;
        String customData = "";
        String showConversationFlag;

        if (sdkState != null) {
            if (sdkState.getUserId() != null && !sdkState.getUserId().equals("")) {
                userId = sdkState.getUserId();
            } else {
                // Without a stored user ID the device ID stands in; for example, stored userId ""
                // and no userId key in the bundle gives userId = deviceId.
                userId = ElvaCore.getInstance().getSessionManager().getDeviceId();
            }

            if (sdkState.getServerId() != null && !sdkState.getServerId().equals("")) {
                serverId = sdkState.getServerId();
            } else {
                serverId = "-1";
            }
            if (sdkState.getUserName() != null && !sdkState.getUserName().equals("")) {
                userName = sdkState.getUserName();
            } else {
                userName = "anonymous";
            }

            if (ElvaCore.getInstance().getSdkState().getCustomData() != null && !ElvaCore.getInstance().getSdkState().getCustomData().equals("")) {
                customData = ElvaCore.getInstance().getSdkState().getCustomData();
            } else {
                customData = "";
            }

            // Player type is overwritten on every call with a non-null state, whatever it held
            // before.
            sdkState.setPlayerType("aihelp_default_player_elva");



            if (bundle.containsKey("userName")) {
                String key = bundle.getString("userName");
                if (!StringUtils.isBlank(key)) {
                    sdkState.setUserName(key);
                } else {
                    sdkState.setUserName(userName);
                }
            } else {
                sdkState.setUserName(userName);
            }

            if (bundle.containsKey("userId")) {
                String userIdStr = bundle.getString("userId");
                if (!StringUtils.isBlank(userIdStr)) {
                    sdkState.setUserId(userIdStr);
                } else {
                    sdkState.setUserId(userId);
                }
            } else {
                sdkState.setUserId(userId);
            }

            if (bundle.containsKey("serverId")) {
                String showForgetUserNameStr = bundle.getString("serverId");
                if (!StringUtils.isBlank(showForgetUserNameStr)) {
                    sdkState.setServerId(showForgetUserNameStr);
                } else {
                    sdkState.setServerId(serverId);
                }
            } else {
                sdkState.setServerId(serverId);
            }

            if (bundle.containsKey("customData")) {
                String customDataBundle = bundle.getString("customData");
                if (!StringUtils.isBlank(customDataBundle)) {
                    sdkState.setCustomData(customDataBundle);
                    customData = customDataBundle;
                } else {
                    if (!StringUtils.isBlank(customData)) {
                        sdkState.setCustomData(customData);
                    } else {
                        sdkState.setCustomData("");
                    }
                }
            } else {
                if (!StringUtils.isBlank(customData)) {
                    sdkState.setCustomData(customData);
                } else {
                    sdkState.setCustomData("");
                }
            }

            // parseId does not keep its old value: any call without a non-blank parseId in the
            // bundle resets it to "0".
            if (bundle.containsKey("parseId")) {
                String parseIdStr = bundle.getString("parseId");
                if (!StringUtils.isBlank(parseIdStr)) {
                    sdkState.setParseId(parseIdStr);
                } else {
                    sdkState.setParseId("0");
                }
            } else {
                sdkState.setParseId("0");
            }

            // showConversationFlag is touched only when loginStatus is 0; the bundle value is
            // stored as is, even when blank or null, and a missing key stores "0".
            if (loginStatus == 0) {
                if (bundle.containsKey("showConversationFlag")) {
                    showConversationFlag = bundle.getString("showConversationFlag");
                    sdkState.setShowConversationFlag(showConversationFlag);
                } else {
                    sdkState.setShowConversationFlag("0");
                }
            }
        }
        return customData;
    }


    /**
     * A blank role ID and a missing state both fall back to CrmPushReporter.getMqttPushToken.
     */
    public String getRoleId() {
        ChatMessage sdkState = ElvaCore.getInstance().getSdkState();
        if (sdkState != null) {
            if (!StringUtils.isBlank(sdkState.getRoleId())) {
                return sdkState.getRoleId();
            } else {
                return CrmPushReporter.getMqttPushToken();
            }
        }else{
            return CrmPushReporter.getMqttPushToken();
        }
    }

    /**
     * An area ID of 0 counts as unset, so 0 falls back to CrmPushReporter.getMqttPushPlatform.
     */
    public int getAreaId() {
        ChatMessage sdkState = ElvaCore.getInstance().getSdkState();
        if (sdkState != null) {
            if (sdkState.getAreaId() != 0) {
                return sdkState.getAreaId();
            } else {
                return CrmPushReporter.getMqttPushPlatform();
            }
        }else {
            return CrmPushReporter.getMqttPushPlatform();
        }
    }

    /**
     * Stores the inverse of ChatUtils.checkNetwork: true from the check sets the initialized flag
     * to false, and false sets it to true.
     */
    public void refreshPrivateFlag(Context context) {

        if (ChatUtils.checkNetwork(context)) {
            ElvaCore.getInstance().setSdkInitialized(false);
        } else {
            ElvaCore.getInstance().setSdkInitialized(true);
        }

    }

    public String getDefaultValue() {
        return "";
    }
}
