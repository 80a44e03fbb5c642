/*
 * Wraps a BillingClient whose life follows an activity's lifecycle. ON_CREATE builds the client
 * with this helper as its f2.f_2 and starts connecting. The state listener reports each outcome to
 * onWillConnect and retries failures until a limit releases the client. Purchase lists arriving in
 * d are filtered by state and signature, acknowledged and consumed, then passed to onPurchases.
 * The listener, the retry helper and onDestroy all change client and retryCount, so any call made
 * while client is null does nothing.
 */
package com.dorrorel.ig.billing

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.coroutineScope
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import purchases.PurchaseVerifier

class BillingHelper(val activity: FragmentActivity, private val base64Key: String?) :
    LifecycleObserver, f2.f_2 {

    /**
     * Null before ON_CREATE, after ON_DESTROY, and after the retry limit is reached.
     */
    private var client: BillingClient? = null
    val billingClient: BillingClient? get() = client
    /**
     * Created on first use without locking.
     */
    private val scope: LifecycleCoroutineScope by lazy(LazyThreadSafetyMode.NONE) {
        activity.lifecycle.coroutineScope
    }

    /**
     * Reconnect attempts made since the last successful connection.
     */
    private var retryCount = INITIAL_RETRY_COUNT

    var onPurchases: ((purchase: List<Purchase>) -> Unit)? = null
    var onWillConnect: ((result: Boolean) -> Unit)? = null

    private val billingClientStateListener = object : f2.b_2 {
        override fun a(billingResult: BillingResult) {
            // Only code 0 counts as success; every other code is a failure and leads to a retry.
            if (billingResult.a == 0) {

                onWillConnect?.invoke(true)
                // Reset so that a later failure gets the full retry budget again.
                retryCount = INITIAL_RETRY_COUNT

                scope.launch(Dispatchers.IO) {

                }

            } else {
                onWillConnect?.invoke(false)
                retryBillingServiceConnection(this@BillingHelper)
            }
        }

        // Handled like a failed setup: reports false and retries.
        override fun b() {
            onWillConnect?.invoke(false)
            retryBillingServiceConnection(this@BillingHelper)

        }
    }


    /**
     * A null list reports nothing, and onPurchases is skipped when no purchase passes the checks.
     */
    override fun d(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        val verifiedPurchases: ArrayList<Purchase> = arrayListOf()
        if (purchases != null)
            for (purchase in purchases) {
                // A purchaseState of 4 is skipped; when the key is absent the default is 1, so the
                // purchase is kept.
                if (purchase.c.optInt("purchaseState", 1) != 4) {
                    val validPurchase = PurchaseVerifier.verify(base64Key,
                        purchase.a,
                        purchase.b
                    )

                    // A purchase that fails verification is not reported, acknowledged or
                    // consumed.
                    if (validPurchase) {
                        verifiedPurchases.add(purchase)
                        acknowledgePurchaseIfNecessary(purchase)
                        // Acknowledge and consume run in separate IO coroutines, so their
                        // completion order is not fixed.
                        consumePurchaseIfNecessary(purchase)
                    }

                }
            }

        if (verifiedPurchases.isNotEmpty())
            onPurchases?.invoke(verifiedPurchases)
    }


    private fun acknowledgePurchaseIfNecessary(purchase: Purchase) {
        // A missing "acknowledged" key defaults to true, so only purchases explicitly marked false
        // are acknowledged.
        if (purchase.c.optBoolean("acknowledged", true).not()) {
            // A null token throws IllegalArgumentException out of d, which skips the remaining
            // purchases.
            val purchaseToken = requireNotNull(purchase.a()) { "Purchase token must be set" }
            val params = f2.a_2(null)
            params.a = purchaseToken
            scope.launch(Dispatchers.IO) {
                // The result is ignored; if client is null by the time this coroutine runs,
                // nothing is sent.
                client?.a(params) { }
            }
        }
    }

    /**
     * Unlike acknowledgement, this runs for every verified purchase.
     */
    private fun consumePurchaseIfNecessary(purchase: Purchase) {
        val purchaseToken = requireNotNull(purchase.a()) { "Purchase token must be set" }
        val params = f2.d_2(null)
        params.a = purchaseToken

        scope.launch(Dispatchers.IO) {
            client?.b(params) { _, _ -> }
        }
    }


    /** Hands the details of the given subscription products to onSkuDetails. */
    fun hasPurchases(productIds: List<String>, onSkuDetails: (List<SkuDetails>) -> Unit) {
        // When the client is null or the code is nonzero, onSkuDetails is never called.
        client?.querySkuDetailsAsync(productIds) { billingResult, skuDetails ->
            if (billingResult.a == 0) onSkuDetails(skuDetails)
        }
    }

    /** Despite the name, hands the owned purchases that pass verification to onPurchases. */
    fun querySkuDetails(onPurchases: (List<Purchase>) -> Unit) {
        // Applies the same filter as d but without acknowledging or consuming; it can deliver an
        // empty list.
        client?.queryPurchasesAsync { billingResult, purchases ->
            if (billingResult.a == 0) onPurchases(purchases.filter {
                it.c.optInt("purchaseState", 1) != 4 && PurchaseVerifier.verify(base64Key, it.a, it.b)
            })
        }
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {

        if (activity == null) {
            throw IllegalArgumentException("Please provide a valid Context.")
        }
        // Passing this makes the helper the f2.f_2 whose d receives purchase lists.
        val newClient = com.android.billingclient.api.b_2(null, true, activity, this)
        client = newClient
        // Connection results arrive at billingClientStateListener.
        newClient.g(billingClientStateListener)

    }


    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        client?.c()
        // Cleared so pending coroutines and retries find no client.
        client = null
    }


    companion object {

        /**
         * Counts a connection retry; once more than 10 retries were made the client is
         * released and the counter is reset.
         */
        private fun retryBillingServiceConnection(client: BillingHelper) {

            // Starting from 0, failures 1 to 11 each reconnect; at the twelfth the count is 11, so
            // the client is released and not reconnected.
            if (client.retryCount <= 10) {
                client.retryCount++
                client.scope.launch {
                    // Reconnects at once with no delay; the launch belongs to the lifecycle scope,
                    // so it is cancelled once the lifecycle is destroyed.
                    client.client?.g(client.billingClientStateListener)
                }
            } else {
                client.client?.c()
                client.client = null
                client.retryCount = INITIAL_RETRY_COUNT
            }
        }

        /**
         * The value restored after a successful connection and after the retry limit.
         */
        const val INITIAL_RETRY_COUNT = 0

    }

}
