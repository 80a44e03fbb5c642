// Stand-in for OneSignal's payload helper (the push service is not available here).
package com.onesignal

import org.json.JSONObject

object PushPayload {
    /** The "custom" object of a push payload (held there as a JSON string); throws JSONException when absent. */
    @JvmStatic
    fun customJson(payload: JSONObject): JSONObject = JSONObject(payload.optString("custom"))
}
