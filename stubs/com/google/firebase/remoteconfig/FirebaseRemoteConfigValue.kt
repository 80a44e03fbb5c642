// Stand-in for Firebase Remote Config's FirebaseRemoteConfigValue (Firebase is not available here).
package com.google.firebase.remoteconfig

/** One config value. */
class FirebaseRemoteConfigValue(private val value: String) {
    fun asString(): String = value
}
