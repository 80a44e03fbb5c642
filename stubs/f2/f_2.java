// Stand-in for Play Billing's PurchasesUpdatedListener (the Play Store billing service is not available here).
package f2;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.List;

public interface f_2 {
    /** onPurchasesUpdated */
    void d(BillingResult billingResult, List<Purchase> purchases);
}
