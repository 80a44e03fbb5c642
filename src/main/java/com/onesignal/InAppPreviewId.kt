/*
 * Reads the in-app message preview id from a push payload. The custom data comes from
 * PushPayload.customJson, and its "a" object may hold os_in_app_message_preview_id.
 */
package com.onesignal

import org.json.JSONException
import org.json.JSONObject

object InAppPreviewId {
    @JvmStatic
    fun fromPushPayload(payload: JSONObject): String? {
        // Returns null when "a" or the preview id is missing, or when parsing throws
        // JSONException.
        try {
            val additionalDataJSON = PushPayload.customJson(payload)
            if (additionalDataJSON.has("a")) {
                val inAppData = additionalDataJSON.optJSONObject("a")
                if (inAppData != null && inAppData.has("os_in_app_message_preview_id")) {
                    // optString turns a present value of any type into text, so once the key
                    // exists the result is never null.
                    return inAppData.optString("os_in_app_message_preview_id")
                }
            }
        } catch (e: JSONException) {
        }
        return null
    }
}
