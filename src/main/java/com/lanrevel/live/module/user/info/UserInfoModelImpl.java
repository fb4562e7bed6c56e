/*
 * Loads and saves the current user's profile through the Retrofit API service, and reports save
 * progress and results to the view given at construction. fetchUserInfo blocks its caller.
 * saveUserInfo chains a profile update with a fresh fetch of the profile and delivers the outcome
 * on the main thread.
 */
package com.lanrevel.live.module.user.info;

import android.text.TextUtils;

import com.lanrevel.live.app.core.SessionManager;
import com.lanrevel.live.data.ApiResponse;
import com.lanrevel.live.data.api.ApiResponseHandler;
import com.lanrevel.live.data.api.ApiService;
import com.lanrevel.live.data.model.user.LoginUser;
import com.lanrevel.live.util.network.RetrofitClient;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class UserInfoModelImpl implements UserInfoModel {
  private UserInfoView view;

  public UserInfoModelImpl(UserInfoView view) {
    this.view = view;
  }

  /**
   * handleApiError returning false means the response carries no error; both branches hide the
   * progress that saveUserInfo showed before they report.
   */
  private void handleSaveResponse(ApiResponse<LoginUser> response) throws Throwable {
    if (!ApiResponseHandler.handleApiError(response)) {
      view.hideProgress();
      view.onSaveSuccess(response.getData());
    } else {
      view.hideProgress();
      view.onSaveFailed(response.getMsg());
    }
  }

  /**
   * Every error raised in the chain is reported with a fixed message, not the exception's own.
   */
  private void handleSaveError(Throwable e) throws Throwable {
    view.hideProgress();
    view.onSaveFailed("unknow error");
  }

  /**
   * Runs the request synchronously on the calling thread; on an error response or any exception it
   * returns a new response with the error flag set, so callers check isError.
   */
  @Override
  public ApiResponse<LoginUser> fetchUserInfo() throws IOException {
    ApiResponse<LoginUser> baseDataApiResponse = null;
    try {
      baseDataApiResponse = RetrofitClient.getInstance()
        .create(ApiService.class)
        .fetchProfile(SessionManager.currentUserId())
        .execute()
        .body();

      if (!ApiResponseHandler.handleApiError(baseDataApiResponse)) {
        return baseDataApiResponse;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    baseDataApiResponse = new ApiResponse<>();
    baseDataApiResponse.setError(true);
    return baseDataApiResponse;
  }

  @Override
  public void saveUserInfo(String avatar, String username, String gender, String birthday, String intro) {
    view.showProgress();

    // Only non-empty fields are sent; for example, username "Ann" with every other argument empty
    // or null gives the single entry username=Ann.
    Map<String, String> params = new HashMap<>();
    if (!TextUtils.isEmpty(username))
      params.put("username", username);
    if (!TextUtils.isEmpty(gender))
      params.put("gender", gender);
    if (!TextUtils.isEmpty(birthday))
      params.put("birthday", birthday);
    if (!TextUtils.isEmpty(intro))
      params.put("intro", intro);
    if (!TextUtils.isEmpty(avatar))
      params.put("avatar", avatar);

    RetrofitClient.getInstance()
      .create(ApiService.class)
      .updateProfile(params)
      .flatMap(new Function<ApiResponse<String>, ObservableSource<ApiResponse<LoginUser>>>() {
        @Override
        public ObservableSource<ApiResponse<LoginUser>> apply(ApiResponse<String> response) throws Throwable {
          if (!response.isError()) {
            return RetrofitClient.getInstance()
              .create(ApiService.class)
              .fetchUserProfile(SessionManager.currentUserId());
          } else {
            ApiResponse<LoginUser> apiResponse = new ApiResponse<>();
            apiResponse.setError(true);
            apiResponse.setMsg("save failed");
            return Observable.just(apiResponse);
          }
        }
      })
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .to(view.bindAutoDispose())
      .subscribe(response -> handleSaveResponse(response), e -> handleSaveError(e));
  }
}
