// Stand-in for Firebase Remote Config's setConfigSettingsAsync body (Firebase is not available here).
package l7

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.util.concurrent.Callable

/** Saves the settings where the fetch handler reads them. [kind] is R8's lambda selector (0 here). */
class b_2(
    private val remoteConfig: FirebaseRemoteConfig,
    private val settings: d_2,
    @Suppress("UNUSED_PARAMETER") kind: Int
) : Callable<Any?> {
    override fun call(): Any? {
        remoteConfig.g.h.a.edit()
            .putLong("fetch_timeout_in_seconds", settings.a)
            .putLong("minimum_fetch_interval_in_seconds", settings.b)
            .commit()
        return null
    }
}
