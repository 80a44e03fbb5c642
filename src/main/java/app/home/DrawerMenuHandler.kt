/*
 * Turns a navigation drawer menu choice into an action on HomeActivity. The choice opens
 * subscriptions, the store listing, an email composer or a web page. Every branch runs inside the
 * activity's scope. The drawer is closed once the chosen action returns.
 */
package app.home

import android.content.ActivityNotFoundException
import android.content.Intent
import androidx.core.net.toUri
import androidx.core.view.GravityCompat
import app.menu.MenuType
import app.utils.openUrl
import app.utils.sendEmail
import com.dorrorel.ig.R
import com.dorrorel.ig.ui.home.HomeActivity
import subscription.SubscriptionTermsListener

/** Handles clicks on the navigation drawer menu. */
internal class DrawerMenuHandler(private val activity: HomeActivity) :
    (MenuType) -> Unit {
    override fun invoke(menuType: MenuType) {
        with(activity) {
            when (menuType) {

                MenuType.BECOME_PREMIUM -> viewModel.openSubscriptions()

                // Tries the store app through its market scheme first. If no activity can handle
                // that intent, it opens the same package listing as a web page.
                MenuType.RATE_US -> {
                    with(activity) {
                        // The app's own package id is used, so the listing always points at this
                        // app.
                        val appPackageName = packageName
                        try {
                            startActivity(
                                Intent(
                                    Intent.ACTION_VIEW,
                                    "market://details?id=$appPackageName".toUri()
                                )
                            )
                        } catch (anfe: ActivityNotFoundException) {
                            // If this fallback also finds no handler, its exception is not caught
                            // here. The drawer then stays open.
                            startActivity(
                                Intent(
                                    Intent.ACTION_VIEW,
                                    "https://play.google.com/store/apps/details?id=$appPackageName".toUri()
                                )
                            )
                        }
                    }
                }

                // Passes the localized report-a-problem subject and a fixed support address to
                // sendEmail.
                MenuType.REPORT_PROBLEM -> sendEmail(
                    this,
                    getString(R.string.report_a_problem),
                    "support@mail.example"
                )

                // Uses the same address as the report branch but a different localized subject.
                MenuType.WISH_AND_COMPLAINT -> sendEmail(
                    this,
                    getString(R.string.wish_and_complaint),
                    "support@mail.example"
                )

                MenuType.PRIVACY_POLICY -> openUrl(
                    this,
                    "https://site.example/privacy"
                )

                // The terms link comes from SubscriptionTermsListener, so both places share the
                // same constant.
                MenuType.TERMS_OF_USE -> openUrl(
                    this,
                    SubscriptionTermsListener.TERMS_URL
                )
            }
            // Runs after every branch, so the drawer closes whichever item was chosen.
            binding.drawerLayout.closeDrawer(GravityCompat.START)
        }
    }
}
