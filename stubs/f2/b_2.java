// Stand-in for Play Billing's BillingClientStateListener (the Play Store billing service is not available here).
package f2;

import com.android.billingclient.api.BillingResult;

public interface b_2 {
    /** onBillingSetupFinished */
    void a(BillingResult billingResult);

    /** onBillingServiceDisconnected */
    void b();
}
