package subscription

import com.android.billingclient.api.SkuDetails

/** The plans shown on the subscriptions screen: the loaded product details and the three product ids. */
data class SubscriptionPlans(
    @JvmField val skuDetails: List<SkuDetails>,
    @JvmField val weeklyProductId: String,
    @JvmField val monthlyProductId: String,
    @JvmField val yearlyProductId: String,
)
