// Stand-in for OneSignal's OneSignal class (the push service is not available here): keeps the app
// id and tags and writes the log to logcat.
package com.onesignal

import android.content.Context
import android.util.Log
import java.util.concurrent.ConcurrentHashMap

object j3_2 {
    /** Logcat level: the SDK's LOG_LEVEL ordinal + 1, 1 NONE, 2 FATAL .. 6 DEBUG, 7 VERBOSE. */
    @JvmField
    var g = 4

    /** Level of log messages shown in dialogs, same scale; the stand-in shows none. */
    @JvmField
    var f = 1

    @JvmField
    var appContext: Context? = null

    @JvmField
    var appId: String? = null

    /** Tags sent with [N]. */
    @JvmField
    val tags = ConcurrentHashMap<String, String>()

    /** initWithContext */
    @JvmStatic
    fun z(context: Context) {
        appContext = context.applicationContext
        a(7, "initWithContext called with: $context", null)
    }

    /** setAppId */
    @JvmStatic
    fun P(newAppId: String) {
        appId = newAppId
        a(7, "setAppId called with appId: $newAppId", null)
    }

    /** sendTag */
    @JvmStatic
    fun N(key: String, value: String) {
        tags[key] = value
        a(6, "sendTag: $key=$value", null)
    }

    /** Log: levels 2 (FATAL) up to [g] go to logcat. */
    @JvmStatic
    fun a(level: Int, message: String, throwable: Throwable?) {
        if (level < 2 || level > g) return
        val text = if (throwable == null) message else message + "\n" + Log.getStackTraceString(throwable)
        // 7 VERBOSE .. 2 FATAL map to Log.VERBOSE (2) .. Log.ASSERT (7).
        Log.println(9 - level, "OneSignal", text)
    }
}
