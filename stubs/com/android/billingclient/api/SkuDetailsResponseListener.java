// Stand-in for Play Billing's SkuDetailsResponseListener (the Play Store billing service is not available here).
package com.android.billingclient.api;

public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(BillingResult billingResult, java.util.List<SkuDetails> skuDetailsList);
}
