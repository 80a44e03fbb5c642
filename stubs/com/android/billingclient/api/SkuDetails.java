// Stand-in for Play Billing's SkuDetails (the Play Store billing service is not available here).
package com.android.billingclient.api;

/** Details of one product: its id and formatted price. */
public final class SkuDetails {
    private final String sku;
    private final String price;

    /**
     * Play Billing's constructor instead parses one JSON string.
     */
    public SkuDetails(String sku, String price) {
        this.sku = sku;
        this.price = price;
    }

    public String getSku() {
        return sku;
    }

    /** The formatted price (getPrice). */
    public String a() {
        return price;
    }
}
