/*
 * Sets the premium flag from the purchases list that billing returns.
 */
package app.home

import com.android.billingclient.api.Purchase
import com.dorrorel.ig.ui.home.HomeActivity

/** Lambda en HomeActivity. Encuentra la compra más reciente y actualiza el estado premium. */
internal class LatestPurchaseHandler(private val activity: HomeActivity) :
    (List<Purchase>) -> Unit {
    override fun invoke(purchases: List<Purchase>) {
        with(activity.viewModel) {
            // maxByOrNull returns a purchase for any non-empty list, so premium becomes true. An
            // empty list yields null, and the run branch sets premium to false. The purchaseTime
            // value read from c only picks which purchase that is.
            purchases.maxByOrNull { it.c.optLong("purchaseTime") }?.let {
                updatePremium(true)
            } ?: run {
                updatePremium(false)
            }
        }
    }
}
