// Stand-in for Play Billing's BillingResult (the Play Store billing service is not available here).
package com.android.billingclient.api;

/** Result of a billing call; {@code a} is the response code (0 OK, 1 USER_CANCELED). */
public final class BillingResult {
    public int a;

    public BillingResult(int responseCode) {
        a = responseCode;
    }
}
