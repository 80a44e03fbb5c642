package com.onesignal

import android.app.Activity
import android.content.Intent
import android.os.Bundle

abstract class l0_2 : Activity() {
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        // The intent is handled and the activity finishes at once, so it never stays on screen.
        k0_2.a(this, intent)
        finish()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        k0_2.a(this, getIntent())
        finish()
    }
}
