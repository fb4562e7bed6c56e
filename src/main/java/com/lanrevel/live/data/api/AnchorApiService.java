/*
 * Declares the Retrofit endpoints for acting on and reading other users: like, follow, block and
 * report actions, album and video pages, prices, search, listings and user lookups. Methods that
 * return Observable fit RxJava chains like those in ApiCalls, while Call methods are executed or
 * enqueued by their callers. Paged lists take p and pagesize query values and come back wrapped in
 * ListItemData.
 */
package com.lanrevel.live.data.api;

import com.lanrevel.live.data.ApiResponse;
import com.lanrevel.live.data.model.ListItemData;
import com.lanrevel.live.data.model.anchor.AnchorAlbum;
import com.lanrevel.live.data.model.anchor.AnchorInfo;
import com.lanrevel.live.data.model.anchor.VideoInfo;
import com.lanrevel.live.data.model.chat.UnitPrice;
import com.lanrevel.live.data.model.faceu.UserClickLikeResponse;
import com.lanrevel.live.data.model.match.MatchAnchorItem;
import com.lanrevel.live.data.model.user.User;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface AnchorApiService {

    /**
     * These path-only POSTs put the uid into the URL and send no body fields.
     */
    @POST("/user/{uid}/like")
    Observable<ApiResponse<UserClickLikeResponse>> likeUser(@Path("uid") String anchorUid);

    @POST("/user/{uid}/unfollow")
    Observable<ApiResponse<String>> unfollowUser(@Path("uid") String anchorId);

    @POST("/user/{uid}/follow")
    Observable<ApiResponse<String>> followUser(@Path("uid") String anchorId);

    /**
     * fetchVideos and fetchAlbums hit the same endpoint with the same queries. The declared model
     * decides how the items are parsed, and otherwise only the return style (Observable or Call)
     * differs.
     */
    @GET("/user/{uid}/albums")
    Observable<ApiResponse<ListItemData<VideoInfo>>> fetchVideos(@Path("uid") String uid, @Query("type") String videoType, @Query("p") int p, @Query("pagesize") int pageSize);

    @GET("/user/{uid}/albums")
    Call<ApiResponse<ListItemData<AnchorAlbum>>> fetchAlbums(@Path("uid") String uid, @Query("type") String videoType, @Query("p") int p, @Query("pagesize") int pageSize);

    @POST("/user/{uid}/blacklist")
    Observable<ApiResponse<String>> blockUser(@Path("uid") String anchorId);

    @POST("/user/{uid}/unblacklist")
    Observable<ApiResponse<String>> unblockUser(@Path("uid") String anchorId);

    @GET("/my/blacklists")
    Call<ApiResponse<ListItemData<User>>> fetchBlacklist();

    /**
     * This is the only form-encoded call here: reasonid and reason travel as body fields, while
     * the uid stays in the path.
     */
    @FormUrlEncoded
    @POST("/user/{uid}/report")
    Observable<ApiResponse<String>> reportUser(@Path("uid") String anchorId, @Field("reasonid") int reasonId, @Field("reason") String s);

    @GET("/anchors/price")
    Observable<ApiResponse<ListItemData<UnitPrice>>> fetchUnitPrices();

    @GET("/search")
    Call<ApiResponse<ListItemData<AnchorInfo>>> searchAnchors(@Query("q") String keyword, @Query("p") int p, @Query("pagesize") int pageSize);

    @GET("/anchors/oncam")
    Observable<ApiResponse<ListItemData<MatchAnchorItem>>> fetchOnCamAnchors(@Query("p") int p, @Query("pagesize") int pageSize);

    @GET("/anchors")
    Call<ApiResponse<ListItemData<AnchorInfo>>> fetchAnchors(@Query("l") String location, @Query("p") int p, @Query("pagesize") int pageSize);

    /**
     * fetchAnchorInfoAsync and fetchAnchorInfo share /users/{uid}, and ApiCalls.fetchAnchorInfo
     * uses the Observable form.
     */
    @GET("/users/{uid}")
    Call<ApiResponse<AnchorInfo>> fetchAnchorInfoAsync(@Path("uid") String uid);

    @GET("/users/{uid}")
    Observable<ApiResponse<AnchorInfo>> fetchAnchorInfo(@Path("uid") String uid);

    /**
     * All ids go into one uids query string, which is sent exactly as the caller built it.
     */
    @GET("/users/multiple")
    Call<ApiResponse<ArrayList<User>>> fetchUsersByIds(@Query("uids") String ids);

    /**
     * ApiCalls.fetchAutoCallAnchor wraps this request and holds back its emission.
     */
    @GET("/chat/video/autocall")
    Observable<ApiResponse<AnchorInfo>> fetchAutoCall();
}
