// Stand-in for OneSignal's OSNotificationOpenBehaviorFromPushPayload (the push service is not
// available here).
package com.onesignal

import android.content.Context
import android.net.Uri
import org.json.JSONException
import org.json.JSONObject

internal class PayloadOpenBehavior(@Suppress("UNUSED_PARAMETER") context: Context, private val fcmPayload: JSONObject) {
    /** The URL to open ("u" of the payload's custom object), or null. */
    fun e(): Uri? {
        val url = try {
            PushPayload.customJson(fcmPayload).optString("u").trim()
        } catch (e: JSONException) {
            return null
        }
        return if (url.isEmpty()) null else Uri.parse(url)
    }

    /** Whether to open the app: only when there is no URL to open. */
    fun c(): Boolean = e() == null
}
