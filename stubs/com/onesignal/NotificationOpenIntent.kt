// Stand-in for OneSignal's GenerateNotificationOpenIntent (the push service is not available here).
package com.onesignal

import android.content.Context
import android.content.Intent

/** What to do when a notification is opened: the intent to show (may be null) and whether to start the app. */
class NotificationOpenIntent(@JvmField val context: Context, @JvmField val intent: Intent?, @JvmField val startApp: Boolean)
