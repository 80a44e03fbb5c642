/*
 * Activity for notification opens that shows nothing: each arrival hands the intent to
 * NotificationOpenedProcessor and finishes at once.
 */
package com.onesignal

import android.app.Activity
import android.content.Intent
import android.os.Bundle

abstract class NotificationOpenedActivityBase : Activity() {
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        // The intent is handled and the activity finishes at once, so it never stays on screen.
        NotificationOpenedProcessor.processFromContext(this, intent)
        finish()
    }

    /**
     * Reached when a running instance is reused for another open; this path finishes immediately
     * as well.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        NotificationOpenedProcessor.processFromContext(this, getIntent())
        finish()
    }
}
