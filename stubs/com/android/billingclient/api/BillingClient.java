// Stand-in for Play Billing's BillingClient (the Play Store billing service is not available here).
package com.android.billingclient.api;

import android.app.Activity;

import org.json.JSONException;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The billing client as the app calls it (minified names kept). The stand-in service answers
 * unpaid: it owns only purchases a test gave it with {@link #givePurchase}.
 */
public abstract class BillingClient {

    /** Purchases given by tests; every purchases query and purchase flow returns them. */
    static final List<Purchase> givenPurchases = new CopyOnWriteArrayList<>();

    /** Test only: ids of the products whose purchase flow was launched, in order. */
    public static final List<String> launchedFlows = new CopyOnWriteArrayList<>();

    /** Test only: the service owns this purchase from now on (JSON and its Base64 signature). */
    public static void givePurchase(String originalJson, String signature) throws JSONException {
        givenPurchases.add(new Purchase(originalJson, signature));
    }

    /** Test only: forget every given purchase and launched flow. */
    public static void clearPurchases() {
        givenPurchases.clear();
        launchedFlows.clear();
    }

    /** acknowledgePurchase */
    public abstract void a(f2.a_2 params, AcknowledgePurchaseResponseListener listener);

    /** consumeAsync */
    public abstract void b(f2.d_2 params, ConsumeResponseListener listener);

    /** endConnection */
    public abstract void c();

    /** startConnection */
    public abstract void g(f2.b_2 listener);

    public abstract BillingResult launchBillingFlow(Activity activity, BillingFlowParams params);

    /** Details of the subscription products with these ids (unknown ids are left out). */
    public abstract void querySkuDetailsAsync(List<String> skuList, SkuDetailsResponseListener listener);

    /** The owned subscription purchases. */
    public abstract void queryPurchasesAsync(PurchasesResponseListener listener);
}
