package com.onesignal

import android.content.Context
import android.content.Intent
import org.json.JSONObject

internal object s_2 {
    fun a(context: Context, fcmPayload: JSONObject): r_2 {
        val launchURL = u1_2(context, fcmPayload)
        var intent: Intent? = null

        val uri = launchURL.e()
        // Without a URI the intent stays null.
        if (uri != null) {
            intent = OSUtils.v(uri)
        }

        return r_2(
            context,
            intent,
            launchURL.c() or (i1_2.a(fcmPayload) != null)
        )
    }
}
