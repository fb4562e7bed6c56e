/*
 * Reports failed leave-channel requests to analytics and does nothing else. Transport errors and
 * non-2xx responses use separate event names, and a successful response body is ignored.
 */
package com.lanrevel.live.app.sdks

import com.lanrevel.live.data.ApiResponse
import com.microsoft.appcenter.analytics.Analytics
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LeaveChannelCallback : Callback<ApiResponse<String>> {
    override fun onFailure(call: Call<ApiResponse<String>>, t: Throwable) {
        Analytics.trackEvent("leaveChannel@onFailure")
    }

    override fun onResponse(call: Call<ApiResponse<String>>, response: Response<ApiResponse<String>>) {
        if (!response.isSuccessful) {
            Analytics.trackEvent("leaveChannel@responseError")
        }
    }
}
