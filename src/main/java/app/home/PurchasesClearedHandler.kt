/*
 * Grants premium and clears pending alert and message events once purchases are reported.
 */
package app.home

import com.dorrorel.ig.ui.home.HomeActivity

/** Lambda en HomeActivity. Marca el estado premium y limpia los eventos pendientes. */
internal class PurchasesClearedHandler(private val activity: HomeActivity) :
    (List<Any>) -> Unit {
    override fun invoke(purchases: List<Any>) {
        with(activity.viewModel) {
            // The list is never read, so even an empty list sets premium to true.
            updatePremium(true)
            alertEvent.value = null
            messageEvent.value = null
        }
    }
}
