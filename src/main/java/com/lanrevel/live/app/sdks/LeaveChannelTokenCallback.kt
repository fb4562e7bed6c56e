/*
 * Reports leave-channel failures for a response that carries a call token. Transport failures and
 * non-2xx responses each send an analytics event, using the same names as the String-typed leave
 * callback. The token in a successful body is not read.
 */
package com.lanrevel.live.app.sdks

import com.lanrevel.live.data.ApiResponse
import com.lanrevel.live.data.model.call.CallTokenBean
import com.microsoft.appcenter.analytics.Analytics
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LeaveChannelTokenCallback : Callback<ApiResponse<CallTokenBean>> {
    override fun onFailure(call: Call<ApiResponse<CallTokenBean>>, t: Throwable) {
        Analytics.trackEvent("leaveChannel@onFailure")
    }

    override fun onResponse(call: Call<ApiResponse<CallTokenBean>>, response: Response<ApiResponse<CallTokenBean>>) {
        if (!response.isSuccessful) {
            Analytics.trackEvent("leaveChannel@responseError")
        }
    }
}
