/*
 * Logs the outcome of a finish-call request without changing app state. Transport failures also
 * send an analytics event, while non-2xx responses are only logged.
 */
package com.lanrevel.live.app.sdks

import com.lanrevel.live.data.ApiResponse
import com.lanrevel.live.util.log.Logger
import com.microsoft.appcenter.analytics.Analytics
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FinishCallCallback : Callback<ApiResponse<String>> {

    override fun onFailure(call: Call<ApiResponse<String>>,t: Throwable) {
        Logger.d(LiveManager::class.java.simpleName, "finishCall@Error")
        Analytics.trackEvent("finishCall@onFailure")
    }

    override fun onResponse(
        call: Call<ApiResponse<String>>,
        response: Response<ApiResponse<String>>
    ) {
        // Only the HTTP status is checked here; the ApiResponse body is never read.
        if (response.isSuccessful) Logger.d(LiveManager::class.java.simpleName, "finishCall@Success")
        else Logger.d(LiveManager::class.java.simpleName, "finishCall@Error")
    }

}
