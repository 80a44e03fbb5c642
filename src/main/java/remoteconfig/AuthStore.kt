/*
 * Exposes the Firebase Remote Config singleton for injection; the instance is fetched once, when
 * the store is built.
 */
package remoteconfig

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import javax.inject.Inject

/**
 * Holds the remote config, where the blocker service's URL and token come from.
 */
class AuthStore @Inject constructor() {
    val remoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
}
