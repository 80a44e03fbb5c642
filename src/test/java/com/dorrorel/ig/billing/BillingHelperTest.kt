/*
 * Drives HomeActivity with a billing client that holds given purchases, and checks that premium
 * turns on only when the purchase JSON is signed with a freshly generated RSA key handed to a
 * BillingHelper. The activity's own helper refuses such a purchase. A second helper joined with
 * the test key accepts it. A signature over other data, or a purchase in another state, is
 * refused.
 */
package com.dorrorel.ig.billing

import android.content.Intent
import app.home.LatestPurchaseHandler
import app.home.PurchasesClearedHandler
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.SkuDetails
import com.dorrorel.ig.ui.home.HomeActivity
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import start.AppDriver
import java.security.KeyPairGenerator
import java.security.Signature
import java.util.Base64

/** Purchases reach premium only when signed with the helper's key (the app's placeholder key takes none). */
@RunWith(RobolectricTestRunner::class)
class BillingHelperTest {
    companion object {
        /**
         * Runs once for the class, before any test starts the app.
         */
        @BeforeClass @JvmStatic fun standIns() { AppDriver.startStandIns() }
    }

    /**
     * A new 2048-bit key pair for each test instance.
     */
    private val keys = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.genKeyPair()
    private val flow = BillingFlowParams.newBuilder().setSkuDetails(SkuDetails("monthly", "$7.99")).build()

    /**
     * Runs before and after each test, so given purchases never carry over between tests.
     */
    @Before @After fun clear() = BillingClient.clearPurchases()

    @After fun stop() = AppDriver.stop()

    /**
     * The token follows the state, so state 0 gives t0.
     */
    private fun purchase(state: Int) =
        """{"productId":"monthly","purchaseToken":"t$state","purchaseTime":1700000000000,"purchaseState":$state,"acknowledged":false}"""

    /**
     * Signs the UTF-8 bytes with SHA1withRSA, the same scheme and bytes PurchaseVerifier checks.
     */
    private fun sign(data: String) = Signature.getInstance("SHA1withRSA").run {
        initSign(keys.private)
        update(data.toByteArray())
        Base64.getEncoder().encodeToString(sign())
    }

    private fun home() = AppDriver.start(Intent(RuntimeEnvironment.getApplication(), HomeActivity::class.java)) as HomeActivity

    private fun premium(activity: HomeActivity) = activity.viewModel.preferences.getPremium()

    /** Joined as HomeActivity joins its own helper, with the test's public key. */
    private fun helper(activity: HomeActivity) =
        BillingHelper(activity, Base64.getEncoder().encodeToString(keys.public.encoded)).apply {
            // When connected, the latest purchase is queried, which is why premium is already set
            // right after helper() returns.
            onWillConnect = { if (it) querySkuDetails(LatestPurchaseHandler(activity)) }
            onPurchases = PurchasesClearedHandler(activity)
            // addObserver on a running activity replays its lifecycle events to the helper at
            // once.
            activity.lifecycle.addObserver(this)
        }

    @Test
    fun signedPurchaseSetsPremiumOnlyWithItsKey() {
        BillingClient.givePurchase(purchase(0), sign(purchase(0)))
        val activity = home()
        activity.billingHelper.billingClient!!.launchBillingFlow(activity, flow)
        // The activity's own helper does not accept a purchase signed with the test key.
        assertFalse(premium(activity))
        val helper = helper(activity)
        assertTrue(premium(activity))
        // Premium is cleared so the next assertion shows that the flow itself sets it again.
        activity.viewModel.updatePremium(false)
        helper.billingClient!!.launchBillingFlow(activity, flow)
        assertTrue(premium(activity))
    }

    @Test
    fun badSignatureAndPendingPurchaseAreRefused() {
        // This signature is over the state-1 JSON, so it does not match the state-0 data and
        // verification fails.
        BillingClient.givePurchase(purchase(0), sign(purchase(1)))
        // Correctly signed but in state 4, which must not grant premium.
        BillingClient.givePurchase(purchase(4), sign(purchase(4)))
        val activity = home()
        helper(activity).billingClient!!.launchBillingFlow(activity, flow)
        assertFalse(premium(activity))
    }
}
