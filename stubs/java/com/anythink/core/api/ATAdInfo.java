// Stand-in for TopOn / AnyThink's ATAdInfo (the TopOn SDK is not served by any registry): which ad
// network served an ad.
package com.anythink.core.api;

public class ATAdInfo {

    private final int adNetworkType;

    public ATAdInfo(int adNetworkType) {
        this.adNetworkType = adNetworkType;
    }

    public int getAdNetworkType() {
        return adNetworkType;
    }

    @Override
    public String toString() {
        return "ATAdInfo{networkType=" + adNetworkType + "}";
    }
}
