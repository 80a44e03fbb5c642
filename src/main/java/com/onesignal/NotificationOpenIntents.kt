/*
 * Builds the NotificationOpenIntent for an opened notification from the payload. When
 * launchURL.e() is non-null it goes through OSUtils.v to make the intent.
 */
package com.onesignal

import android.content.Context
import android.content.Intent
import org.json.JSONObject

internal object NotificationOpenIntents {
    fun create(context: Context, fcmPayload: JSONObject): NotificationOpenIntent {
        val launchURL = PayloadOpenBehavior(context, fcmPayload)
        var intent: Intent? = null

        val uri = launchURL.e()
        // Without a URI the intent stays null.
        if (uri != null) {
            intent = OSUtils.v(uri)
        }

        // The flag is true when launchURL.c() is true or the payload holds an in-app preview id;
        // the `or` operator evaluates both sides.
        return NotificationOpenIntent(
            context,
            intent,
            launchURL.c() or (InAppPreviewId.fromPushPayload(fcmPayload) != null)
        )
    }
}
