/*
 * Routes a click on the subscriptions screen by the kind fixed at construction: back navigation,
 * one of three purchases through the fragment's HomeViewModel, or the shared terms listener.
 */
package subscription

import android.view.View
import com.dorrorel.ig.ui.home.subscriptions.SubscriptionsFragment

/** Clicks on the subscriptions screen: 0 back, 1 weekly, 2 yearly, 3 monthly, 4 terms. */
class SubscriptionClickListener(private val fragment: SubscriptionsFragment, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        // Any kind outside 0..4 does nothing.
        when (kind) {
            0 -> fragment.homeViewModel.navigateBack()
            1 -> fragment.homeViewModel.purchase("weekly")
            2 -> fragment.homeViewModel.purchase("yearly")
            3 -> fragment.homeViewModel.purchase("monthly")
            // Delegates to the shared object, which opens the terms from the clicked view's
            // context.
            4 -> SubscriptionTermsListener.onClick(view)
        }
    }
}
