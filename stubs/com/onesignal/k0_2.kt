// Stand-in for OneSignal's NotificationOpenedProcessor (the push service is not available here).
package com.onesignal

import android.app.Activity
import android.content.Intent

object k0_2 {
    /** processFromContext: with no push service there is no opened notification to report. */
    @JvmStatic
    fun a(activity: Activity, intent: Intent?) {
        j3_2.a(7, "processFromContext: $intent", null)
    }
}
