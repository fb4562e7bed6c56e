// Stand-in for Play Billing's BillingFlowParams (billing 4.0.0; see BillingClient): the product to buy.
package com.android.billingclient.api;

/**
 * Holds the SkuDetails handed to its Builder; build here accepts a missing SkuDetails, unlike Play
 * Billing, whose build throws IllegalArgumentException when none was set.
 */
public class BillingFlowParams {

    private SkuDetails skuDetails;

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private SkuDetails skuDetails;

        public Builder setSkuDetails(SkuDetails skuDetails) {
            this.skuDetails = skuDetails;
            return this;
        }

        public BillingFlowParams build() {
            BillingFlowParams params = new BillingFlowParams();
            params.skuDetails = skuDetails;
            return params;
        }
    }
}
