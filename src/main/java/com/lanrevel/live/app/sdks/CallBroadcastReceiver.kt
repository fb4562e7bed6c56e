/*
 * Turns the manager's receive-call broadcast into UI. If the home activity is running, the live
 * screen answers the call at once with the caller id. Otherwise a deep-link view intent carrying
 * caller id, channel and callee token starts the app.
 */
package com.lanrevel.live.app.sdks

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import com.lanrevel.live.activity.HomeActivity
import com.lanrevel.live.module.live.LiveActivity
import com.lanrevel.live.util.AppUtils

class CallBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // Broadcasts with any other action are ignored, and TextUtils.equals accepts a null action
        // without throwing.
        if (TextUtils.equals(LiveManager.receiveCallAction, intent.action)) {
            val callerId = intent.getStringExtra("caller_id")
            val callerChannel = intent.getStringExtra("caller_channel")
            val calleeToken = intent.getStringExtra("callee_token")
            if (AppUtils.isActivityRunning(HomeActivity::class.java.getName(), context)) {
                LiveActivity.answerCall(context, callerId)
            } else {
                val builder = Uri.parse("haku://receive_call").buildUpon()
                builder.appendQueryParameter("callerId", callerId)
                builder.appendQueryParameter("callerChannel", callerChannel)
                builder.appendQueryParameter("calleeToken", calleeToken)
                val intent1 = Intent(Intent.ACTION_VIEW, builder.build())
                // A receiver's context is not an activity, so starting an activity from it needs a
                // new task.
                intent1.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(intent1)
            }
        }
    }
}
