/*
 * Callback that hands loaded subscription plans to HomeActivity's view model.
 */
package app.home

import com.android.billingclient.api.SkuDetails
import com.dorrorel.ig.ui.home.HomeActivity

/** Lambda en HomeActivity. Guarda los planes cargados para la pantalla de suscripciones. */
internal class SkuDetailsHandler(private val activity: HomeActivity) :
    (List<SkuDetails>) -> Unit {
    override fun invoke(skuDetails: List<SkuDetails>) {
        // Replaces the previous list outright; an empty list clears it.
        activity.viewModel.skuDetailsList = skuDetails
    }
}
