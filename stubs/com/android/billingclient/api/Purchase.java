// Stand-in for Play Billing's Purchase (the Play Store billing service is not available here).
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

/** A purchase: {@code a} the original JSON, {@code b} its signature, {@code c} the parsed JSON. */
public final class Purchase {
    public final String a;
    public final String b;
    public final JSONObject c;

    public Purchase(String originalJson, String signature) throws JSONException {
        a = originalJson;
        b = signature;
        c = new JSONObject(originalJson);
    }

    /** The purchase token (getPurchaseToken). */
    public String a() {
        return c.optString("token", c.optString("purchaseToken"));
    }
}
