/*
 * Holds the network-backed state for the face screen: the remaining free on-cam count and the
 * latest anchor list, both published through LiveData. Each request runs on the RxJava io
 * scheduler and delivers on the main thread. ApiResponseHandler.handleApiError screens every
 * response before a value is posted.
 */
package com.lanrevel.live.module.faceu;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.lanrevel.live.data.ApiResponse;
import com.lanrevel.live.data.api.AnchorApiService;
import com.lanrevel.live.data.api.ApiResponseHandler;
import com.lanrevel.live.data.api.ApiService;
import com.lanrevel.live.data.model.ListItemData;
import com.lanrevel.live.data.model.faceu.Balance;
import com.lanrevel.live.data.model.match.MatchAnchorItem;
import com.lanrevel.live.util.network.RetrofitClient;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class FaceViewModel extends ViewModel {

    public MutableLiveData<ListItemData<MatchAnchorItem>> matchAnchorListLiveData = new MutableLiveData<>();
    /**
     * Starts at 30 and is replaced when the balance response arrives.
     */
    public MutableLiveData<Integer> limitTimesLiveData = new MutableLiveData<>(30);
    public boolean isFetchingAnchorList = false;

    /**
     * An error response returns without posting, which keeps the old count. A positive balance is
     * posted as is, and any other value posts 0; for example, a balance of -2 becomes 0.
     */
    private void onLimitResponse(ApiResponse<Balance> faceResponse) throws Throwable {
        if (ApiResponseHandler.handleApiError(faceResponse)) return;
        if (faceResponse.getData() != null && faceResponse.getData().getFreeOncamBalance() > 0) {
            limitTimesLiveData.postValue(faceResponse.getData().getFreeOncamBalance());
        } else {
            limitTimesLiveData.postValue(0);
        }
    }

    /**
     * Returns 0 when no value has been set.
     */
    public int getLimitTimesLiveData() {
        Integer value = limitTimesLiveData.getValue();
        return value == null ? 0 : value;
    }

    /**
     * Reports a video length, and only a positive remaining balance is posted, so a balance of 0
     * leaves the previous count in place.
     */
    public void reduceLimitTimes(String videoLength) {
        RetrofitClient.getInstance().create(ApiService.class).fetchOnCam(videoLength)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onReduceLimitResponse, Throwable::printStackTrace);
    }

    private void onReduceLimitResponse(ApiResponse<Balance> faceResponse) throws Throwable {
        if (ApiResponseHandler.handleApiError(faceResponse)) return;
        if (faceResponse.getData() != null && faceResponse.getData().getFreeOncamBalance() > 0) {
            limitTimesLiveData.postValue(faceResponse.getData().getFreeOncamBalance());
        }
    }

    public void requestLimitApi() {
        RetrofitClient.getInstance().create(ApiService.class).getCoinBalance()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onLimitResponse, Throwable::printStackTrace);
    }

    /**
     * An error still posts an empty ListItemData so observers get a callback. The in-flight flag
     * is cleared on both paths so the next request can go out.
     */
    private void onAnchorListResponse(ApiResponse<ListItemData<MatchAnchorItem>> response) throws Throwable {
        if (!ApiResponseHandler.handleApiError(response)) {
            matchAnchorListLiveData.postValue(response.getData());
            isFetchingAnchorList = false;
        } else {
            isFetchingAnchorList = false;
            matchAnchorListLiveData.postValue(new ListItemData<>());
        }
    }

    /**
     * A single-flight guard: calls made while a fetch is running are dropped, and the flag is
     * cleared on success, on error responses and on thrown errors.
     */
    public void requestOnCamList() {
        if (isFetchingAnchorList) return;
        isFetchingAnchorList = true;
        RetrofitClient.getInstance().create(AnchorApiService.class).fetchOnCamAnchors(1, 20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onAnchorListResponse, throwable -> {
                    isFetchingAnchorList = false;
                    throwable.printStackTrace();
                });
    }
}
