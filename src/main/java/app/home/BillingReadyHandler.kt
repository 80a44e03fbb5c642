/*
 * When billing reports ready, starts two billing queries with HomeActivity callbacks. It checks
 * for purchases of three subscription ids, then queries SKU details. A false flag starts nothing.
 */
package app.home

import com.dorrorel.ig.billing.BillingHelper
import com.dorrorel.ig.ui.home.HomeActivity

/** Lambda en HomeActivity. Reacciona al estado del billing y consulta precios y compras activas. */
internal class BillingReadyHandler(private val activity: HomeActivity, private val billingHelper: BillingHelper) :
    (Boolean) -> Unit {
    override fun invoke(isReady: Boolean) {
        if (isReady) {
            billingHelper.hasPurchases(
                listOf(
                    "weekly",
                    "monthly",
                    "yearly"
                ), SkuDetailsHandler(activity)
            )
            // This call goes through activity.billingHelper, not the constructor's billingHelper.
            // It runs right after hasPurchases is started.
            activity.billingHelper.querySkuDetails(LatestPurchaseHandler(activity))
        }
    }
}
