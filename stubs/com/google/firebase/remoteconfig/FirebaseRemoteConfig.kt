// Stand-in for Firebase Remote Config's FirebaseRemoteConfig (Firebase is not available here):
// default, fetched and activated values are kept in memory.
package com.google.firebase.remoteconfig

import android.content.Context
import com.google.firebase.remoteconfig.internal.ConfigCacheClient
import com.google.firebase.remoteconfig.internal.a_2
import com.google.firebase.remoteconfig.internal.b_2
import f5.Task
import f5.j_2
import java.util.concurrent.Executor

class FirebaseRemoteConfig private constructor() {
    /** The application context; App sets it when it is created. */
    lateinit var a: Context

    /** Executor of the config steps: runs each at once on the calling thread. */
    @JvmField
    val c = Executor { it.run() }

    /** Activated configs. */
    @JvmField
    val e = ConfigCacheClient()

    /** Default configs. */
    @JvmField
    val f = ConfigCacheClient()

    /** Fetch handler, holding the fetched configs. */
    @JvmField
    val g = b_2(this)

    /** Makes the fetched configs the active ones; the task's result tells whether there were any. */
    fun activate(): Task {
        val fetched = g.f.b().result as a_2? ?: return j_2.e(false)
        // Activates and answers true even when these configs are already active; Firebase answers
        // false when the fetched configs have the same fetch time as the active ones.
        e.c(fetched)
        return j_2.e(true)
    }

    /** The activated value of [key], else its default, else "". */
    fun getValue(key: String): FirebaseRemoteConfigValue {
        val activated = (e.b().result as a_2?)?.a?.optString(key, null)
        val default = (f.b().result as a_2?)?.a?.optString(key, null)
        return FirebaseRemoteConfigValue(activated ?: default ?: "")
    }

    companion object {
        private val instance = FirebaseRemoteConfig()

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = instance
    }
}
