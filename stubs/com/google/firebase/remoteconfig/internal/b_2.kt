// Stand-in for Firebase Remote Config's ConfigFetchHandler (Firebase is not available here): a
// fetch reads the key=values of the properties file named by the system property ig.remoteConfig.
package com.google.firebase.remoteconfig.internal

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import f5.Task
import f5.j_2
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.util.Date
import java.util.Properties

class b_2(remoteConfig: FirebaseRemoteConfig) {
    /** Executor of the fetch steps. */
    @JvmField
    val c = remoteConfig.c

    /** Fetched configs. */
    @JvmField
    val f = ConfigCacheClient()

    /** Settings (minimum fetch interval). */
    @JvmField
    val h = ConfigMetadataClient(remoteConfig)

    /** Keeps the file's values as the fetched configs; without the property nothing is fetched. */
    fun fetch(): Task {
        // Reads the file on every call; Firebase serves cached configs within the minimum fetch
        // interval, which fetch here ignores.
        val path = System.getProperty("ig.remoteConfig") ?: return j_2.e(null)
        val values = Properties()
        File(path).reader().use { values.load(it) }
        return f.c(a_2(JSONObject(values as Map<*, *>), Date(), JSONArray(), JSONObject()))
    }

    companion object {
        /** Default minimum fetch interval: 12 hours, in seconds. */
        @JvmField
        val j = 43200L
    }
}
