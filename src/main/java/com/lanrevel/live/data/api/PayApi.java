/*
 * Retrofit declarations for payment endpoints: polling an order by trade serial, paging recharge
 * and record history, fetching pay channels per currency, preparing a web order from a free-form
 * parameter map, and reporting an in-app store purchase for server-side verification. The paged
 * history calls return Retrofit Call objects that the caller must enqueue or execute. The rest
 * return RxJava Observables, which send the request when subscribed.
 */
package com.lanrevel.live.data.api;

import com.lanrevel.live.data.ApiResponse;
import com.lanrevel.live.data.model.ListItemData;
import com.lanrevel.live.data.model.billing.CoinsOutItem;
import com.lanrevel.live.data.model.billing.QueryOrderStatus;
import com.lanrevel.live.data.model.billing.RechargeItem;
import com.lanrevel.live.data.model.billing.WebPayCreateOrderResponse;
import com.lanrevel.live.data.model.billing.pre.PayChannelsResponse;

import java.util.ArrayList;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * 充值相关接口
 */
public interface PayApi {


    /**
     * 支付结果查询
     */
    @GET("/pay/queryorder")
    io.reactivex.rxjava3.core.Observable<ApiResponse<ArrayList<QueryOrderStatus>>> queryOrder(@Query("trade_sn") String tradeSn);

    /**
     * Paging uses p for the page number and pagesize for the item count, and results arrive
     * wrapped in ListItemData.
     */
    @GET("/pay/orders")
    Call<ApiResponse<ListItemData<RechargeItem>>> getRechargeOrders(
            @Query("p") int page,
            @Query("pagesize") int pageSize);

    /**
     * Shares the order history paging scheme and adds t, a record type forwarded unchanged.
     */
    @GET("/my/records")
    Call<ApiResponse<ListItemData<CoinsOutItem>>> getRecords(@Query("p") int page,
                                                             @Query("pagesize") int pageSize,
                                                             @Query("t") int type);


    /**
     * 获取支付渠道
     */
    @GET("/pay/channel")
    io.reactivex.rxjava3.core.Observable<ApiResponse<PayChannelsResponse>> getPayChannels(@Query("currency") String currency,
                                                                                      @Query("debug") String debug);


    /**
     * Each map entry is sent as its own query parameter, so the caller picks every parameter name
     * and value.
     */
    @GET("/pay/prepare")
    io.reactivex.rxjava3.core.Observable<ApiResponse<WebPayCreateOrderResponse>> prepareOrder(
            @QueryMap Map<String, Object> params
    );


    /**
     * verifyGooglePlayReceipt 上报谷歌支付后的校验数据给到服务器端
     */
    @FormUrlEncoded
    @POST("/pay/iap/receipt/verify/googleplay")
    io.reactivex.rxjava3.core.Observable<ApiResponse<String>> verifyGooglePlayReceipt(
            @Field("type") String type,
            @Field("sku") String sku,
            @Field("purchaseToken") String token,
            @Field("originalJson") String purchaseData,
            @Field("spm") String spm
    );

}
