// Stand-in for Play Billing's BillingClientImpl (the Play Store billing service is not available here).
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Connects at once, knows the three subscription products below and answers unpaid: a purchase
 * flow ends with USER_CANCELED unless a test gave the service a purchase.
 */
public final class b_2 extends BillingClient {

    /** The product list: id and formatted price. */
    static final String[][] PRODUCTS = {
            {"weekly", "$2.99"},
            {"monthly", "$7.99"},
            {"yearly", "$39.99"},
    };

    private final f2.f_2 purchasesUpdatedListener;

    public b_2(String version, boolean enablePendingPurchases, Context context, f2.f_2 listener) {
        purchasesUpdatedListener = listener;
    }

    @Override
    public void a(f2.a_2 params, AcknowledgePurchaseResponseListener listener) {
        listener.onAcknowledgePurchaseResponse(new BillingResult(0));
    }

    @Override
    public void b(f2.d_2 params, ConsumeResponseListener listener) {
        listener.onConsumeResponse(new BillingResult(0), params.a);
    }

    @Override
    public void c() {
    }

    @Override
    public void g(f2.b_2 listener) {
        // Calls back at once on the caller's thread; Play Billing calls back later, after binding
        // its service.
        listener.a(new BillingResult(0));
    }

    @Override
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        launchedFlows.add(params.skuDetails.getSku());
        if (givenPurchases.isEmpty()) {
            // Reports before launchBillingFlow returns; Play Billing reports only after the
            // purchase flow ends.
            purchasesUpdatedListener.d(new BillingResult(1), null);
        } else {
            purchasesUpdatedListener.d(new BillingResult(0), new ArrayList<>(givenPurchases));
        }
        return new BillingResult(0);
    }

    @Override
    public void querySkuDetailsAsync(List<String> skuList, SkuDetailsResponseListener listener) {
        List<SkuDetails> details = new ArrayList<>();
        for (String sku : skuList) {
            for (String[] product : PRODUCTS) {
                if (product[0].equals(sku)) {
                    details.add(new SkuDetails(product[0], product[1]));
                }
            }
        }
        listener.onSkuDetailsResponse(new BillingResult(0), details);
    }

    @Override
    public void queryPurchasesAsync(PurchasesResponseListener listener) {
        listener.onQueryPurchasesResponse(new BillingResult(0), new ArrayList<>(givenPurchases));
    }
}
