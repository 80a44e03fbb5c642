package com.onesignal

import org.json.JSONException
import org.json.JSONObject

object i1_2 {
    @JvmStatic
    fun a(payload: JSONObject): String? {
        // Returns null when "a" or the preview id is missing, or when parsing throws
        // JSONException.
        try {
            val additionalDataJSON = g0_2.b(payload)
            if (additionalDataJSON.has("a")) {
                val inAppData = additionalDataJSON.optJSONObject("a")
                if (inAppData != null && inAppData.has("os_in_app_message_preview_id")) {
                    return inAppData.optString("os_in_app_message_preview_id")
                }
            }
        } catch (e: JSONException) {
        }
        return null
    }
}
