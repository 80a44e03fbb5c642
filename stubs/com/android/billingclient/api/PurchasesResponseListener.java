// Stand-in for Play Billing's PurchasesResponseListener (the Play Store billing service is not available here).
package com.android.billingclient.api;

public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(BillingResult billingResult, java.util.List<Purchase> purchases);
}
