/*
 * Opens the subscriptions screen from the drawer's first row after sign-in and checks the three
 * plan prices. It then checks that tapping each plan launches its billing flow without granting
 * premium. BillingClient's recorded purchases are cleared before each test, so launchedFlows holds
 * only this test's taps.
 */
package com.dorrorel.ig.ui.home.subscriptions

import app.binding.SubscriptionBindingImpl
import com.android.billingclient.api.BillingClient
import com.dorrorel.ig.R
import com.dorrorel.ig.ui.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.AppDriver

@RunWith(RobolectricTestRunner::class)
class SubscriptionsFragmentTest {
    companion object {
        @BeforeClass @JvmStatic fun standIns() { AppDriver.startStandIns() }
    }

    @Before fun clear() = BillingClient.clearPurchases()

    @After fun stop() = AppDriver.stop()

    @Test
    fun premiumRowShowsPricesAndPlanTapsLaunchTheirFlows() {
        val home = AppDriver.signIn("alice") as HomeActivity
        with(home.binding.menuRecyclerView) {
            // measure(0, 0) asks for an unspecified size. Measuring and laying out the drawer list
            // creates its rows, so row 0 exists to be clicked.
            measure(0, 0)
            layout(0, 0, 600, 1200)
            getChildAt(0).performClick()
        }
        AppDriver.idle()
        val fragment = home.supportFragmentManager.findFragmentById(R.id.navHostFragmentHome)!!
            .childFragmentManager.primaryNavigationFragment as SubscriptionsFragment
        with(fragment.getBinding() as SubscriptionBindingImpl) {
            assertEquals(listOf("$39.99  ", "$7.99  ", "$2.99  "),
                listOf(textViewYearlyPrice, textViewMonthlyPrice, textViewWeeklyPrice).map { it.text.toString() })
            // The taps run weekly, yearly, monthly, and launchedFlows must keep that order.
            listOf(frameLayoutWeekly, frameLayoutYearly, frameLayoutMonthly).forEach { it.performClick() }
        }
        AppDriver.idle()
        assertEquals(listOf("weekly", "yearly", "monthly"), BillingClient.launchedFlows)
        // Launching a flow alone leaves premium off.
        assertFalse(home.viewModel.preferences.getPremium())
    }
}
