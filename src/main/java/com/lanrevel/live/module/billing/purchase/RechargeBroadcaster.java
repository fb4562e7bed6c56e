/*
 * Carries recharge results within the app through LocalBroadcastManager on a single action.
 * sendResult wraps a Bundle under "bundle_info", receivers added with register get it, and
 * isRechargeSuccess and isFromSource read "pay_result" and "source" from that bundle.
 */
package com.lanrevel.live.module.billing.purchase;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lanrevel.live.app.AppState;

public class RechargeBroadcaster {

  private static volatile RechargeBroadcaster instance;

  public static RechargeBroadcaster getInstance() {
    if (instance == null) {
      synchronized (RechargeBroadcaster.class) {
        if (instance == null) {
          instance = new RechargeBroadcaster();
        }
      }
    }
    return instance;
  }

  /**
   * A null receiver is ignored, and any exception from unregistering is printed instead of thrown.
   */
  public void unregister(BroadcastReceiver broadcastReceiver) {
    if (broadcastReceiver != null) {
      try {
        LocalBroadcastManager.getInstance(AppState.getAppContext())
            .unregisterReceiver(broadcastReceiver);
      } catch (Exception e) {
        e.printStackTrace();
      }

    }
  }

  /**
   * Returns false when the bundle is missing; pay_result must equal "success" exactly.
   */
  public boolean isRechargeSuccess(Intent intent) {
    Bundle bundle = intent.getBundleExtra("bundle_info");
    return bundle != null && TextUtils.equals(bundle.getString("pay_result"),
        "success");
  }

  /**
   * TextUtils.equals treats two nulls as equal, so a null ruleKey matches a bundle that has no
   * "source".
   */
  public boolean isFromSource(Intent intent, String ruleKey) {
    Bundle bundle = intent.getBundleExtra("bundle_info");
    return bundle != null && TextUtils.equals(bundle.getString("source"), ruleKey);
  }

  /**
   * Registers the receiver for the only action that sendResult broadcasts, so it gets every
   * recharge result, whatever its source.
   */
  public void register(BroadcastReceiver broadcastReceiver) {
    IntentFilter intentFilter = new IntentFilter();
    intentFilter.addAction("com.lanrevel.live.chat.action_web_recharge_result");
    LocalBroadcastManager.getInstance(AppState.getAppContext())
        .registerReceiver(broadcastReceiver, intentFilter);
  }

  public void sendResult(Bundle bundle) {
    Intent intent = new Intent("com.lanrevel.live.chat.action_web_recharge_result");
    intent.putExtra("bundle_info", bundle);
    LocalBroadcastManager.getInstance(AppState.getAppContext()).sendBroadcast(intent);
  }
}
