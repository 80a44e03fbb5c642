// Stand-in for Firebase Remote Config's ConfigMetadataClient (Firebase is not available here).
package com.google.firebase.remoteconfig.internal

import android.content.Context
import android.content.SharedPreferences
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/** Settings kept in the shared preferences [a], opened from the remote config's context on first use. */
class ConfigMetadataClient(private val remoteConfig: FirebaseRemoteConfig) {
    val a: SharedPreferences by lazy {
        remoteConfig.a.getSharedPreferences("frc_firebase_settings", Context.MODE_PRIVATE)
    }
}
