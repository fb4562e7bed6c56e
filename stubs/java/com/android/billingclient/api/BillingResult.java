// Stand-in for Play Billing's BillingResult (billing 4.0.0; see BillingClient): a response code.
package com.android.billingclient.api;

/**
 * Holds no debug message, unlike the library's, which has getDebugMessage.
 */
public final class BillingResult {

    private int responseCode;

    public int getResponseCode() {
        return responseCode;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private int responseCode;

        public Builder setResponseCode(int responseCode) {
            this.responseCode = responseCode;
            return this;
        }

        public BillingResult build() {
            BillingResult result = new BillingResult();
            result.responseCode = responseCode;
            return result;
        }
    }
}
