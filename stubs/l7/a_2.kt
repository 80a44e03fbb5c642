// Stand-in for Firebase Remote Config's fetchAndActivate step (Firebase is not available here).
package l7

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import f5.SuccessContinuation
import f5.Task

/** After a successful fetch, activates the fetched configs. */
class a_2(private val remoteConfig: FirebaseRemoteConfig) : SuccessContinuation {
    override fun then(result: Any?): Task = remoteConfig.activate()
}
