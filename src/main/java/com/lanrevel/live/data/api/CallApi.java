package com.lanrevel.live.data.api;

import com.lanrevel.live.data.ApiResponse;
import com.lanrevel.live.data.model.call.CallChannelBean;
import com.lanrevel.live.data.model.call.CallDetailBean;
import com.lanrevel.live.data.model.call.CallEndBean;
import com.lanrevel.live.data.model.call.CallTokenBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 视频通话相关
 */

public interface CallApi {
    /**
     * 发起通话
     *
     * @param anchorId 通话对象
     */
    @FormUrlEncoded
    @POST("/chat/video/call")
    Call<ApiResponse<CallChannelBean>> makeCall(@Field("uid") int anchorId, @Field("raise_type") int raise_type);


    /**
     * 取消呼叫
     */
    @FormUrlEncoded
    @POST("/chat/video/cancel")
    Call<ApiResponse<String>> cancelCall(@Field("channel") String channel);


    /**
     * 加入通话
     */
    @FormUrlEncoded
    @POST("/chat/video/join")
    Call<ApiResponse<CallTokenBean>> joinCall(@Field("channel") String channel);


    /***
     * 拒接
     */
    @FormUrlEncoded
    @POST("/chat/video/refuse")
    Call<ApiResponse<CallTokenBean>> refuseCall(@Field("channel") String channel);


    /***
     * 开始视频通话计时
     */
    @FormUrlEncoded
    @POST("/chat/video/start")
    Call<ApiResponse<CallDetailBean>> startCall(@Field("channel") String channel);


    /***
     * 离开频道
     */
    @FormUrlEncoded
    @POST("/chat/video/leave")
    Call<ApiResponse<String>> leaveCall(@Field("channel") String channel);


    /***
     * 结束通话
     */
    @FormUrlEncoded
    @POST("/chat/video/end")
    Call<ApiResponse<CallEndBean>> endCall(@Field("channel") String channel, @Field("type") int type);


    /**
     * 同步对方状态
     */
    @FormUrlEncoded
    @POST("/chat/video/sync")
    Call<ApiResponse<CallDetailBean>> syncCall(@Field("channel") String channel);


    /**
     * 接听机器人电话
     */
    @FormUrlEncoded
    @POST("/robot/vv/accept")
    io.reactivex.rxjava3.core.Observable<ApiResponse<String>> acceptRobotCall(@Field("robotid") String robotId);


    /**
     * 关闭机器人电话
     */
    @FormUrlEncoded
    @POST("/robot/vv/hangup")
    io.reactivex.rxjava3.core.Observable<ApiResponse<String>> hangupRobotCall(@Field("robotid") String robotId);


}
