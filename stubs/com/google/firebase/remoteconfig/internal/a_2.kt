// Stand-in for Firebase Remote Config's ConfigContainer (Firebase is not available here).
package com.google.firebase.remoteconfig.internal

import org.json.JSONArray
import org.json.JSONObject
import java.util.Date

/** Config values ([a]) with their fetch time ([b]), A/B experiments ([c]) and personalization metadata ([d]). */
class a_2(
    @JvmField val a: JSONObject,
    @JvmField val b: Date,
    @JvmField val c: JSONArray,
    @JvmField val d: JSONObject
) {
    /** ConfigContainer.Builder; the argument is R8's unused accessor marker. */
    class b_2(@Suppress("UNUSED_PARAMETER") unused: Any?) {
        @JvmField
        var a = JSONObject()

        @JvmField
        var b = Date(0L)

        @JvmField
        var c = JSONArray()

        @JvmField
        var d = JSONObject()
    }
}
