// Stand-in for OneSignal's OneSignal class (the push service is not available here): keeps the app
// id and tags and writes the log to logcat.
package com.onesignal

import android.content.Context
import android.util.Log
import java.util.concurrent.ConcurrentHashMap

object OneSignal {
    /** Logcat level: the SDK's LOG_LEVEL ordinal + 1, 1 NONE, 2 FATAL .. 6 DEBUG, 7 VERBOSE. */
    @JvmField
    var logCatLevel = 4

    /** Level of log messages shown in dialogs, same scale; the stand-in shows none. */
    @JvmField
    var visualLogLevel = 1

    @JvmField
    var appContext: Context? = null

    @JvmField
    var appId: String? = null

    /** Tags sent with [sendTag]. */
    @JvmField
    val tags = ConcurrentHashMap<String, String>()

    @JvmStatic
    fun initWithContext(context: Context) {
        appContext = context.applicationContext
        log(7, "initWithContext called with: $context", null)
    }

    @JvmStatic
    fun setAppId(newAppId: String) {
        appId = newAppId
        log(7, "setAppId called with appId: $newAppId", null)
    }

    @JvmStatic
    fun sendTag(key: String, value: String) {
        // Only kept in memory; OneSignal also sends tags to its server.
        tags[key] = value
        log(6, "sendTag: $key=$value", null)
    }

    /** Levels 2 (FATAL) up to [logCatLevel] go to logcat. */
    @JvmStatic
    fun log(level: Int, message: String, throwable: Throwable?) {
        if (level < 2 || level > logCatLevel) return
        val text = if (throwable == null) message else message + "\n" + Log.getStackTraceString(throwable)
        // 7 VERBOSE .. 2 FATAL map to Log.VERBOSE (2) .. Log.ASSERT (7).
        Log.println(9 - level, "OneSignal", text)
    }
}
