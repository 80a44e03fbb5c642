// Stand-in for Play Billing's BillingFlowParams (the Play Store billing service is not available here).
package com.android.billingclient.api;

/** Parameters of a purchase flow: the product to buy. */
public final class BillingFlowParams {
    final SkuDetails skuDetails;

    private BillingFlowParams(SkuDetails skuDetails) {
        this.skuDetails = skuDetails;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private SkuDetails skuDetails;

        public Builder setSkuDetails(SkuDetails skuDetails) {
            this.skuDetails = skuDetails;
            return this;
        }

        public BillingFlowParams build() {
            // Builds even with no SkuDetails set; Play Billing's build throws in that case.
            return new BillingFlowParams(skuDetails);
        }
    }
}
