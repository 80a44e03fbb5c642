// Stand-in for OneSignal's NotificationOpenedProcessor (the push service is not available here).
package com.onesignal

import android.app.Activity
import android.content.Intent

object NotificationOpenedProcessor {
    /** With no push service there is no opened notification to report. */
    @JvmStatic
    fun processFromContext(activity: Activity, intent: Intent?) {
        OneSignal.log(7, "processFromContext: $intent", null)
    }
}
