/*
 * Retrofit declarations for user actions: sending gifts, listing follows, replying to a message
 * and checking for an app update. Gift sends, the reply and the update check return RxJava
 * Observables, while the follow lists return Call objects.
 */
package com.lanrevel.live.data.api;

import com.lanrevel.live.data.ApiResponse;
import com.lanrevel.live.data.model.ListItemData;
import com.lanrevel.live.data.model.anchor.AnchorInfo;
import com.lanrevel.live.data.model.other.UpdateInfo;
import com.lanrevel.live.data.model.user.User;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface UserApi {


    /**
     * Posts the gift id and the recipient with no channel field, unlike the variant below that
     * hits the same endpoint.
     */
    @FormUrlEncoded
    @POST("/my/gift/consume")
    io.reactivex.rxjava3.core.Observable<ApiResponse<String>> consumeGift(
            @Field("giftid") String giftId,
            @Field("to_uid") String toUid
    );

    @FormUrlEncoded
    @POST("/my/gift/consume")
    io.reactivex.rxjava3.core.Observable<ApiResponse<String>> consumeGiftInChannel(
            @Field("channel") String channel,
            @Field("giftid") String giftId,
            @Field("to_uid") String toUid
    );

    /**
     * Both follow calls share one endpoint; this one pages by p and parses items as AnchorInfo.
     */
    @GET("/my/follows")
    Call<ApiResponse<ListItemData<AnchorInfo>>> getFollowedAnchors(
            @Query("p") int page,
            @Query("pagesize") int pageSize
    );

    /**
     * Sends no page number, only pagesize and state, and parses the same endpoint's items as User.
     */
    @GET("/my/follows")
    Call<ApiResponse<ListItemData<User>>> getFollows(
            @Query("pagesize") int pageSize,
            @Query("state") int state
    );


    /**
     * 添加评论回复
     */
    @FormUrlEncoded
    @POST("/my/msgs")
    io.reactivex.rxjava3.core.Observable<ApiResponse<String>> replyMessage(
            @Field("replyid") String replyId
    );

    @GET("/latest")
    io.reactivex.rxjava3.core.Observable<ApiResponse<UpdateInfo>> checkUpdate(
            @Query("package") String packageName,
            @Query("debug") int debug
    );

}
