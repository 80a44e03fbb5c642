/*
 * A single shared listener that passes the terms address and the clicked view's context to
 * openUrl.
 */
package subscription

import android.view.View
import app.utils.openUrl

/** Opens the subscription terms. */
object SubscriptionTermsListener : View.OnClickListener {

    const val TERMS_URL = "https://site.example/terms"

    override fun onClick(view: View) {
        openUrl(view.context, TERMS_URL)
    }
}
