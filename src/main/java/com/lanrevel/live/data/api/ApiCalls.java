/*
 * Wraps single server requests in RxJava chains that run the network call on the io scheduler and
 * deliver the outcome on the Android main thread through a ValueCallback. Each chain builds its
 * service from RetrofitClient.getRetrofit() and passes the envelope through
 * ApiResponseHandler.handleApiError. It then maps the result to a plain value: the data on
 * success, or null or false when the envelope is rejected or an error is thrown. Some chains add
 * RetryWithDelay, a delayed emission or a second request through flatMap, and several refresh the
 * session's main info through SessionManager after success.
 */
package com.lanrevel.live.data.api;

import androidx.annotation.NonNull;

import com.google.android.gms.common.util.CollectionUtils;
import com.lanrevel.live.callback.ValueCallback;
import com.lanrevel.live.app.core.SessionManager;
import com.lanrevel.live.data.ApiResponse;
import com.lanrevel.live.data.model.account.UserAccount;
import com.lanrevel.live.data.model.anchor.AnchorInfo;
import com.lanrevel.live.data.model.billing.AccountWrapper;
import com.lanrevel.live.data.model.billing.QueryOrderStatus;
import com.lanrevel.live.data.model.billing.RewardResponse;
import com.lanrevel.live.data.model.billing.WebPayCreateOrderResponse;
import com.lanrevel.live.data.model.billing.iab.IABVerifyResponse;
import com.lanrevel.live.data.model.billing.pre.PayChannelsResponse;
import com.lanrevel.live.data.model.chat.ChatConfig;
import com.lanrevel.live.data.model.chat.UnitPrice;
import com.lanrevel.live.data.model.other.BannerEntity;
import com.lanrevel.live.data.model.other.FakeScript;
import com.lanrevel.live.data.model.other.FakeVideoCall;
import com.lanrevel.live.data.model.other.ModuleConfig;
import com.lanrevel.live.data.model.user.MainInfoResponse;
import com.lanrevel.live.util.AppUtils;
import com.lanrevel.live.util.RetryWithDelay;
import com.lanrevel.live.util.log.Logger;
import com.lanrevel.live.util.network.RetrofitClient;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

/**
 * Holds no fields, and every method creates its service proxy anew from RetrofitClient on each
 * call.
 */
public class ApiCalls {

    /**
     * Delivers the speech items for uid. It delivers null when the envelope is rejected, when its
     * data is null, or when the request still fails after RetryWithDelay(2, 2000L) stops. Because
     * retryWhen sits after subscribeOn, each resubscription also runs on the io scheduler.
     */
    public static Disposable fetchFakeScripts(String uid, ValueCallback<List<FakeScript>> callback) {
        return RetrofitClient.getRetrofit()
                .create(ApiService.class)
                .fetchFakeScripts(uid)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 2000L))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // handleApiError returns false only for code 200, so the data is read only
                    // from a successful envelope. Before a null is delivered, the handler may
                    // already have acted on code 101 or 102.
                    if (!ApiResponseHandler.handleApiError(response) && response.getData() != null) {
                        callback.accept(response.getData().getItems());
                    } else {
                        callback.accept(null);
                    }
                }, throwable -> callback.accept(null));
    }

    /**
     * This method has no null check on the data, so a 200 envelope without data hands null to the
     * callback, the same as a failure.
     */
    public static Disposable fetchAnchorInfo(String uid, ValueCallback<AnchorInfo> callback) {
        return RetrofitClient.getRetrofit()
                .create(AnchorApiService.class)
                .fetchAnchorInfo(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (!ApiResponseHandler.handleApiError(response)) {
                        callback.accept(response.getData());
                    } else {
                        callback.accept(null);
                    }
                }, throwable -> callback.accept(null));
    }

    public static Disposable fetchFakeVideoCalls(ValueCallback<List<FakeVideoCall>> callback) {
        return RetrofitClient.getRetrofit()
                .create(ApiService.class)
                .fetchFakeVideoCalls()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (!ApiResponseHandler.handleApiError(response) && response.getData() != null) {
                        callback.accept(response.getData());
                    } else {
                        callback.accept(null);
                    }
                }, throwable -> callback.accept(null));
    }

    /**
     * A 200 envelope is passed through as is, even when its data is null.
     */
    public static Disposable fetchMainInfo(ValueCallback<MainInfoResponse> callback) {
        return RetrofitClient.getRetrofit()
                .create(ApiService.class)
                .fetchMainInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (!ApiResponseHandler.handleApiError(response)) {
                        callback.accept(response.getData());
                    } else {
                        callback.accept(null);
                    }
                }, throwable -> callback.accept(null));
    }

    /**
     * Retries through RetryWithDelay(2, 5000L) before falling back to null. fetchChatConfig and
     * setDoNotDisturb use the same setting.
     */
    public static Disposable fetchModuleConfig(ValueCallback<List<ModuleConfig>> callback) {
        return RetrofitClient.getRetrofit()
                .create(ApiService.class)
                .fetchModuleConfig()
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 5000L))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (!ApiResponseHandler.handleApiError(response) && response.getData() != null) {
                        callback.accept(response.getData());
                    } else {
                        callback.accept(null);
                    }
                }, throwable -> callback.accept(null));
    }

    /**
     * Sends callType first and sessionId second to UserApi.consumeGift. On success it starts a
     * main-info refresh with a null callback, so true is delivered without waiting for that
     * refresh.
     */
    public static Disposable updateUserProfile(String sessionId, String callType, ValueCallback<Boolean> callback) {
        return RetrofitClient.getRetrofit()
                .create(UserApi.class)
                .consumeGift(callType, sessionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (!ApiResponseHandler.handleApiError(response)) {
                        // refresh maininfo
                        SessionManager.getInstance().fetchMainInfo(null);
                        callback.accept(true);
                    } else {
                        callback.accept(false);
                    }
                }, throwable -> callback.accept(false));
    }

    /**
     * The request is sent as soon as the chain is subscribed; delay then holds back the response
     * by delay seconds on RxJava's computation scheduler before observeOn moves it to the main
     * thread. For example, with delay 3, a reply arriving at 0.4 s reaches the callback at about
     * 3.4 s. The plain delay operator does not delay errors, so a failure reaches
     * callback.accept(null) without waiting.
     */
    public static Disposable fetchAutoCallAnchor(long delay, ValueCallback<AnchorInfo> callback) {
        return RetrofitClient.getRetrofit()
                .create(AnchorApiService.class)
                .fetchAutoCall()
                .delay(delay, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (!ApiResponseHandler.handleApiError(response) && response.getData() != null) {
                        callback.accept(response.getData());
                    } else {
                        callback.accept(null);
                    }
                }, throwable -> callback.accept(null));
    }

    /**
     * Sends area together with the fixed string "0" to PayApi.getPayChannels, and null signals any
     * failure.
     */
    public static Disposable fetchPayChannels(String area, ValueCallback<PayChannelsResponse> callback) {
        return RetrofitClient.getRetrofit().create(PayApi.class)
                .getPayChannels(area, "0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (!ApiResponseHandler.handleApiError(response)) {
                        callback.accept(response.getData());
                    } else {
                        callback.accept(null);
                    }
                }, throwable -> callback.accept(null));
    }

    /**
     * Calls UserApi.replyMessage with sessionId and, on success, refreshes main info before
     * reporting true. The callback may be null, because every branch checks it before use.
     */
    public static Disposable deleteAccount(String sessionId, ValueCallback<Boolean> callback) {
        return RetrofitClient.getRetrofit()
                .create(UserApi.class)
                .replyMessage(sessionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (!ApiResponseHandler.handleApiError(response)) {
                        // refresh maininfo
                        SessionManager.getInstance().fetchMainInfo(null);
                        if (callback != null) {
                            callback.accept(true);
                        }
                    } else {
                        if (callback != null) {
                            callback.accept(false);
                        }
                    }
                }, throwable -> {
                    if (callback != null) {
                        callback.accept(false);
                    }
                });
    }

    /**
     * Always requests the "home" zone of the advertising endpoint and hands its item list to the
     * callback, which every path calls without a null check.
     */
    public static Disposable fetchBanners(@NonNull ValueCallback<List<BannerEntity>> callback) {
        return RetrofitClient.getRetrofit()
                .create(ApiService.class)
                .fetchAdvertising("home")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (!ApiResponseHandler.handleApiError(response)) {
                        callback.accept(response.getData().getItems());
                    } else {
                        callback.accept(null);
                    }
                }, throwable -> callback.accept(null));
    }

    /**
     * Passes sessionId, callType and purchaseToken, in that order, to consumeGiftInChannel.
     * Success refreshes main info and reports true, and anything else reports false.
     */
    public static Disposable bindAccount(String sessionId, String purchaseToken, String callType, ValueCallback<Boolean> callback) {
        return RetrofitClient.getRetrofit()
                .create(UserApi.class)
                .consumeGiftInChannel(sessionId, callType, purchaseToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (!ApiResponseHandler.handleApiError(response)) {
                        // refresh maininfo
                        SessionManager.getInstance().fetchMainInfo(null);
                        callback.accept(true);
                    } else {
                        callback.accept(false);
                    }
                }, throwable -> callback.accept(false));
    }

    /**
     * params is handed as given to PayApi.prepareOrder, and no keys are added or checked here.
     */
    public static Disposable createWebPayOrder(Map<String, Object> params, ValueCallback<WebPayCreateOrderResponse> callback) {
        return RetrofitClient.getRetrofit()
                .create(PayApi.class)
                .prepareOrder(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (!ApiResponseHandler.handleApiError(response)) {
                        callback.accept(response.getData());
                    } else {
                        callback.accept(null);
                    }
                }, throwable -> callback.accept(null));
    }

    /**
     * Unwraps the ListItemData so that the callback sees only the price list, or null.
     */
    public static Disposable fetchUnitPrices(ValueCallback<List<UnitPrice>> callback) {
        return RetrofitClient.getRetrofit()
                .create(AnchorApiService.class)
                .fetchUnitPrices()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (!ApiResponseHandler.handleApiError(response) && response.getData() != null) {
                        callback.accept(response.getData().getItems());
                    } else {
                        callback.accept(null);
                    }
                }, throwable -> callback.accept(null));
    }

    /**
     * Uses the same retry and null rules as fetchModuleConfig.
     */
    public static Disposable fetchChatConfig(ValueCallback<ChatConfig> callback) {
        return RetrofitClient.getRetrofit()
                .create(ApiService.class)
                .fetchChatConfig()
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 5000L))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (!ApiResponseHandler.handleApiError(response) && response.getData() != null) {
                        callback.accept(response.getData());
                    } else {
                        callback.accept(null);
                    }
                }, throwable -> callback.accept(null));
    }

    /**
     * Runs two requests in sequence: it verifies the Google Play receipt first, and fetches the
     * balance only if that envelope is not an error. The callback always receives an
     * IABVerifyResponse and never null, so callers tell success apart by its status.
     */
    public static Disposable verifyIabPurchase(String sessionId, String userReceipt, String purchaseToken, String signature, String sku, ValueCallback<IABVerifyResponse> callback) {
        return RetrofitClient.getRetrofit().create(PayApi.class)
                .verifyGooglePlayReceipt(sessionId, userReceipt, purchaseToken, signature, sku)
                .flatMap(result -> {
                    // The verify envelope is checked with isError instead of handleApiError, so
                    // its codes do not trigger the logout or push-token handling. Only the balance
                    // envelope goes through handleApiError below.
                    if (!result.isError()) {
                        return RetrofitClient
                                .getRetrofit()
                                .create(ApiService.class)
                                .getBalanceObservable();
                    }
                    // Turning a rejected verification into an error skips the success consumer and
                    // ends in the error consumer, which delivers an empty response.
                    return Observable.error(new IllegalArgumentException("get error"));
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (!ApiResponseHandler.handleApiError(result)) {
                        IABVerifyResponse iabVerifyResponse = new IABVerifyResponse();
                        iabVerifyResponse.setUserAccount(result.getData());
                        // Status 1 together with the fetched account marks success, while the
                        // failure paths leave both at their constructor defaults.
                        iabVerifyResponse.setStatus(1);
                        callback.accept(iabVerifyResponse);
                    } else {
                        callback.accept(new IABVerifyResponse());
                    }
                }, error -> {
                    callback.accept(new IABVerifyResponse());
                });
    }

    /**
     * Maps the boolean to the string "ON" or "OFF" for the switch field, and reports true only for
     * a 200 envelope after any retries.
     */
    public static Disposable setDoNotDisturb(boolean on, ValueCallback<Boolean> callback) {
        return RetrofitClient.getRetrofit()
                .create(ApiService.class)
                .setDoNotDisturb(on ? "ON" : "OFF")
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 5000L))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (!ApiResponseHandler.handleApiError(response)) {
                        callback.accept(true);
                    } else {
                        callback.accept(false);
                    }
                }, throwable -> callback.accept(false));
    }

    /**
     * Returns the raw, unsubscribed Observable with no scheduler or error handling. The caller
     * must choose subscribeOn and observeOn itself and run handleApiError on the result.
     */
    public static Observable<ApiResponse<RewardResponse>> fetchReward(int type) {
        return RetrofitClient.getRetrofit()
                .create(ApiService.class)
                .fetchReward(type);

    }

    /**
     * Fire and forget: the response is only logged and is never passed to handleApiError, and
     * errors are dropped. The returned Disposable is the only handle on the request.
     */
    public static Disposable postAdjustData(String params) {
        return RetrofitClient.getRetrofit()
                .create(ApiService.class)
                .postAdjust(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    Logger.debug("ApiProvider", "post adjust success");
                }, throwable -> {
                    // failures are ignored
                });
    }

    /**
     * Delivers the server's string data on success, which may itself be null, and null on failure.
     */
    public static Disposable reportContent(int index, String reason, ValueCallback<String> callback) {
        return RetrofitClient.getRetrofit()
                .create(ApiService.class)
                .reportContent(index, reason)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (!ApiResponseHandler.handleApiError(response)) {
                        callback.accept(response.getData());
                    } else {
                        callback.accept(null);
                    }
                }, throwable -> callback.accept(null));
    }

    /**
     * Reports true only when the server answers the token upload with code 200.
     */
    public static Disposable uploadDeviceToken(String token, ValueCallback<Boolean> callback) {
        return RetrofitClient.getRetrofit()
                .create(ApiService.class)
                .uploadDeviceToken(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (!ApiResponseHandler.handleApiError(response)) {
                        callback.accept(true);
                    } else {
                        callback.accept(false);
                    }
                }, throwable -> callback.accept(false));
    }

    /**
     * The order query answers with a list, and only its first entry is used.
     */
    public static Disposable queryOrderStatus(String orderId, ValueCallback<QueryOrderStatus> callback) {
        return RetrofitClient.getRetrofit().create(PayApi.class)
                .queryOrder(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // For example, a 200 envelope with entries [A, B] yields A. A rejected
                    // envelope, or an empty or null list, yields null. The callback may be null.
                    QueryOrderStatus queryOrderStatus = (!ApiResponseHandler.handleApiError(response) && !AppUtils.isCollectionEmpty(response.getData())) ? response.getData().get(0) : null;
                    if (callback != null) {
                        callback.accept(queryOrderStatus);
                    }
                }, throwable -> {
                    if (callback != null) {
                        callback.accept(null);
                    }
                });
    }

    /**
     * Chains an order query and a balance fetch, and requests the balance only when the first
     * order entry has status 1. Any other outcome ends in callback.accept(null) instead of an
     * account.
     */
    public static Disposable queryOrderAndGetBalance(String orderId, ValueCallback<AccountWrapper> callback) {
        return RetrofitClient.getRetrofit().create(PayApi.class)
                .queryOrder(orderId)
                .flatMap(resp -> {
                    // This check guards the get(0) below: an error envelope or an empty list
                    // becomes an IllegalArgumentException instead of an index failure.
                    if (!resp.isError() && !CollectionUtils.isEmpty(resp.getData())) {
                        QueryOrderStatus queryOrderStatus = resp.getData().get(0);
                        // Only status 1 continues to the balance request. For example, status 0
                        // becomes an error, and the callback gets null.
                        if (queryOrderStatus.status == 1) {
                            return RetrofitClient
                                    .getRetrofit()
                                    .create(ApiService.class)
                                    .getBalanceObservable();
                        } else {
                            return Observable.error(new IllegalArgumentException("query order error"));
                        }
                    } else {
                        return Observable.error(new IllegalArgumentException("query order error"));
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (!ApiResponseHandler.handleApiError(response)) {
                        UserAccount account = response.getData();
                        AccountWrapper wrapper = new AccountWrapper();
                        // On success the wrapper carries the fixed label "success" with the
                        // account, while failures deliver null instead of a wrapper.
                        wrapper.label = "success";
                        wrapper.userAccount = account;
                        callback.accept(wrapper);
                    } else {
                        callback.accept(null);
                    }
                }, throwable -> {
                    callback.accept(null);
                });
    }
}
