// Stand-in for Play Billing's AcknowledgePurchaseResponseListener (the Play Store billing service is not available here).
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
