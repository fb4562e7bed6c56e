/*
 * Declares one Retrofit GET that loads nearby anchors as an RxJava Observable, with no request
 * parameters.
 */
package com.lanrevel.live.data.api;

import com.lanrevel.live.data.ApiResponse;
import com.lanrevel.live.data.model.nearby.NearbyResponse;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.GET;

/**
 * 附近tab相关API
 */
public interface NearbyApi {
    @GET("/anchors/nearby")
    Observable<ApiResponse<NearbyResponse>> fetchNearbyAnchors();
}
