// Stand-in for OneSignal's OSUtils (the push service is not available here).
package com.onesignal

import android.content.Intent
import android.net.Uri

object OSUtils {
    /** openURLInBrowserIntent */
    @JvmStatic
    fun v(uri: Uri): Intent = Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
}
