/*
 * Process-wide cache of the pay channel response. fetch calls the API only while nothing is
 * cached, and it stores a non-null result together with its currency and time. It then hands the
 * result, or the cached response right away, to every registered listener. Listeners stay
 * registered until clear, which also disposes any request in flight.
 */
package com.lanrevel.live.module.billing.channel.base;

import android.os.SystemClock;

import com.lanrevel.live.callback.ValueCallback;
import com.lanrevel.live.data.api.ApiCalls;
import com.lanrevel.live.data.model.billing.pre.PayChannelsResponse;

import java.util.HashSet;
import java.util.Set;

import io.reactivex.rxjava3.disposables.Disposable;

public class PayChannelManager {
    private static PayChannelManager instance;

    /**
     * Creates the shared instance on first use, taking the lock only while none exists yet.
     */
    public static PayChannelManager getInstance() {
        if (instance == null) {
            synchronized (PayChannelManager.class) {
                if (instance == null) {
                    instance = new PayChannelManager();
                }
            }
        }
        return instance;
    }
    public PayChannelsResponse response;

    private long lastFetchTime;
    private String currencyCode;

    private Disposable disposable;
    private Set<ValueCallback<PayChannelsResponse>> listeners = new HashSet<>();

    /**
     * Only a missing cached response triggers a request. The currency argument, lastFetchTime and
     * currencyCode are not consulted, so a response fetched for one currency is reused for any
     * other.
     */
    private boolean needsFetch(String currency) {
        if (response == null) {
            return true;
        }

        return false;
    }

    private void notifyListeners(PayChannelsResponse response) {
        synchronized (this) {
            // A null response is passed on as well, so listeners also hear about a fetch that
            // returned nothing.
            for (ValueCallback<PayChannelsResponse> listener : listeners) {
                listener.accept(response);
            }
        }
    }

    public void fetch(String currency) {
        if (needsFetch(currency)) {
            // The Disposable is kept so that clear can cancel the request.
            disposable = ApiCalls.fetchPayChannels(currency, new ValueCallback<PayChannelsResponse>() {
                @Override
                public void accept(PayChannelsResponse r) {
                    // A null result leaves the earlier cache, currency and time as they were, but
                    // it is still delivered.
                    if (r != null) {
                        currencyCode = currency;
                        response = r;
                        lastFetchTime = SystemClock.elapsedRealtime();
                    }
                    notifyListeners(r);
                }
            });
        } else {
            notifyListeners(response);
        }
    }

    /**
     * Removes every listener, including those added by other users of the shared instance, and
     * cancels a pending fetch. The cached response is kept.
     */
    public void clear() {
        listeners.clear();
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }

    /**
     * Listeners are kept in a set, so adding the same one twice registers it once. A null listener
     * is ignored.
     */
    public void addListener(ValueCallback<PayChannelsResponse> listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public PayChannelManager() {

    }
}
