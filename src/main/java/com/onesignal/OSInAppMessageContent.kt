/*
 * Reads an in-app message's settings from its JSON once, on construction; the fields stay mutable
 * afterwards.
 */
package com.onesignal

import org.json.JSONObject

/**
 * In-app message read from JSON with HTML content
 */
internal open class OSInAppMessageContent(jsonObject: JSONObject) {

    /**
     * Raw HTML content of this message
     */
    var a: String = jsonObject.optString("html")

    /**
     * Value of "display_duration"
     */
    var f: Double? = jsonObject.optDouble("display_duration")

    /**
     * e and g start at 0 and are not read from the JSON.
     */
    var e = 0
    var g = 0
    var b = true
    var c = true
    /**
     * Declared without a value; init assigns it.
     */
    var d: Boolean

    /**
     * For styles {"remove_height_margin": true}, b becomes false, d true, and c stays true.
     */
    init {
        val styles = jsonObject.optJSONObject("styles")
        // Both margins stay on unless styles asks to remove them. A missing styles object keeps
        // both true.
        b = !(styles?.optBoolean("remove_height_margin", false) ?: false)
        c = !(styles?.optBoolean("remove_width_margin", false) ?: false)
        // d is set once from b. Later changes to b do not update it.
        d = !b
    }

}
