/*
 * Declares the Retrofit endpoints for account, profile, balance, configuration and other calls,
 * each answering with an ApiResponse envelope. Methods that return Observable are consumed through
 * RxJava chains such as those in ApiCalls, while Call methods are executed or enqueued by their
 * callers. Some paths are declared twice, either in both forms or with different result models, so
 * callers can pick the parsing they need.
 */
package com.lanrevel.live.data.api;

import com.lanrevel.live.data.ApiResponse;
import com.lanrevel.live.data.model.ListItemData;
import com.lanrevel.live.data.model.account.UserAccount;
import com.lanrevel.live.data.model.billing.RewardResponse;
import com.lanrevel.live.data.model.call.CallTokenBean;
import com.lanrevel.live.data.model.chat.ChatConfig;
import com.lanrevel.live.data.model.faceu.Balance;
import com.lanrevel.live.data.model.match.VideoHistoryInfo;
import com.lanrevel.live.data.model.other.AdConfig;
import com.lanrevel.live.data.model.other.AliyunSTSResponse;
import com.lanrevel.live.data.model.other.BannerEntity;
import com.lanrevel.live.data.model.other.FakeScript;
import com.lanrevel.live.data.model.other.FakeVideoCall;
import com.lanrevel.live.data.model.other.ModuleConfig;
import com.lanrevel.live.data.model.other.SdkResult;
import com.lanrevel.live.data.model.user.LoginUser;
import com.lanrevel.live.data.model.user.MainInfoResponse;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiService {

    @POST("/account/authenticate")
    @FormUrlEncoded
    Observable<ApiResponse<LoginUser>> authenticate(@Field("uid") String sessionId,
                                                    @Field("access_token") String accessToken,
                                                    @Field("diplayname") String fbName,
                                                    @Field("phonenumber") String phonenumber,
                                                    @Field("photourl") String photoUrl,
                                                    @Field("email") String email,
                                                    @Field("udid") String udid,
                                                    @Field("password") String password,
                                                    @Field("platform") String platform);

    @FormUrlEncoded
    @POST("/account/login")
    Observable<ApiResponse<LoginUser>> login(@Field("account") String phoneNumber,
                                             @Field("password") String password,
                                             @Field("appId") String appId);

    /**
     * This is the same endpoint as fetchUserProfile, exposed as a Call instead of an Observable.
     */
    @GET("/my/profile")
    Call<ApiResponse<LoginUser>> fetchProfile(@Query("uid") String sessionId);

    @POST("/account/delete")
    Observable<ApiResponse<String>> deleteAccount();

    @POST("/account/heartbeat")
    Observable<ApiResponse<String>> sendHeartbeat();

    @GET("/my/calls")
    Call<ApiResponse<ListItemData<VideoHistoryInfo>>> fetchCallHistory(@Query("p") int page, @Query("pagesize") int pageSize);

    @POST("/task/watchad")
    Observable<ApiResponse<AdConfig>> submitWatchAd();

    /**
     * Without a leading slash, Retrofit resolves this path against the base URL's path, while
     * slash-prefixed paths resolve from the host root. The two agree only when the base URL has no
     * path of its own.
     */
    @GET("aliyun/sts")
    Call<ApiResponse<AliyunSTSResponse>> fetchAliyunSts();

    @GET("/module/config")
    Observable<ApiResponse<ArrayList<ModuleConfig>>> fetchModuleConfig();

    @FormUrlEncoded
    @POST("/my/oncams")
    Observable<ApiResponse<Balance>> fetchOnCam(@Field("uid") String sessionId);

    @GET("/tencent/tlssig")
    Observable<ApiResponse<SdkResult>> fetchTlsSig();

    @GET("/robot/aiam/speechs")
    Observable<ApiResponse<ListItemData<FakeScript>>> fetchFakeScripts(@Query("uid") String userId);

    /**
     * Three declarations read /my/balance: as UserAccount through an Observable (used by ApiCalls
     * after a purchase), as UserAccount through a Call, and as Balance. The body must parse into
     * whichever model the caller chose.
     */
    @GET("/my/balance")
    Observable<ApiResponse<UserAccount>> getBalanceObservable();

    @GET("/my/balance")
    Call<ApiResponse<UserAccount>> getBalance();

    @GET("/my/balance")
    Observable<ApiResponse<Balance>> getCoinBalance();

    @GET("/task/watchad")
    Observable<ApiResponse<AdConfig>> fetchWatchAdConfig();

    /**
     * ApiCalls.fetchReward returns this unchanged, and the relative-path rule described at
     * fetchAliyunSts applies here too.
     */
    @GET("reward")
    Observable<ApiResponse<RewardResponse>> fetchReward(@Query("rewardType") int type);

    /**
     * ApiCalls.fetchBanners passes "home" as the zone.
     */
    @GET("/advertising")
    Observable<ApiResponse<ListItemData<BannerEntity>>> fetchAdvertising(@Query("ks") String zone);

    @FormUrlEncoded
    @POST("/flag-as-inappropriate")
    Observable<ApiResponse<String>> reportContent(@Field("index") int index, @Field("description") String reason);

    @GET("/robot/medias")
    Observable<ApiResponse<ArrayList<FakeVideoCall>>> fetchFakeVideoCalls();

    /**
     * ApiCalls.setDoNotDisturb sends "ON" or "OFF" here.
     */
    @FormUrlEncoded
    @POST("/donotdisturb")
    Observable<ApiResponse<String>> setDoNotDisturb(@Field("switch") String status);

    @GET("/my/maininfo")
    Observable<ApiResponse<MainInfoResponse>> fetchMainInfo();

    /**
     * The push token string is sent as the single form field "token".
     */
    @FormUrlEncoded
    @POST("/device/token")
    Observable<ApiResponse<String>> uploadDeviceToken(@Field("token") String token);

    @GET("/chat/config")
    Observable<ApiResponse<ChatConfig>> fetchChatConfig();

    @FormUrlEncoded
    @POST("/firebase/rewarded-referral")
    Observable<ApiResponse<String>> claimReferralReward(@Field("params") String params);

    @FormUrlEncoded
    @POST("/adjust")
    Observable<ApiResponse<String>> postAdjust(@Field("data") String params);

    /**
     * Each map entry becomes one form field, and Retrofit rejects a null key or value.
     */
    @FormUrlEncoded
    @POST("/my/profile")
    Observable<ApiResponse<String>> updateProfile(@FieldMap Map<String, String> params);

    @GET("/my/profile")
    Observable<ApiResponse<LoginUser>> fetchUserProfile(@Query("uid") String sessionId);

    /**
     * Returns a Call, so the caller decides whether to run it synchronously or asynchronously.
     */
    @GET("/agora/rtm/token")
    Call<ApiResponse<CallTokenBean>> fetchRtmToken();
}
