/*
 * Posts a user id to an endpoint whose URL and auth header value come from remote config, then
 * reads the reply as UTF-8 text and maps its "data" JSON array to BlockerUser objects with Gson.
 * Only the network wait runs on Dispatchers.IO; the config reads and parsing stay on the caller's
 * context.
 */
package blocker

import com.google.firebase.remoteconfig.ktx.get
import com.dorrorel.ig.data.remote.model.blocker.BlockerUser
import com.github.kittinunf.fuel.core.FuelManager
import com.github.kittinunf.fuel.core.Method
import com.github.kittinunf.fuel.core.await
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.json.JSONObject
import remoteconfig.AuthStore
import responseconverter.StringResponseConverter

class BlockerApiRepositoryImpl @Inject constructor(
    private val remoteConfigRepository: AuthStore
) : BlockerApiRepository {
    /**
     * Any failure returns an empty list, so an empty result can also mean an error; a
     * cancellation is passed on.
     */
    override suspend fun fetchBlockerUsers(userId: String): List<BlockerUser> {
        try {
            val client = FuelManager.instance
            val blockerUrl = remoteConfigRepository.remoteConfig["blockerUrl"].asString()
            val blockerAuthorizationHeader =
                remoteConfigRepository.remoteConfig["blockerAuthToken"].asString()

            // The pairs go to Fuel as request parameters, which Fuel encodes into the body for a
            // POST.
            val requestBody = listOf("user_id" to userId)

            val request = client.request(Method.POST, blockerUrl, requestBody)
                .header("x-authorization-header" to blockerAuthorizationHeader)

            val response =
                withContext(Dispatchers.IO) {
                    request.await(
                        StringResponseConverter()
                    )
                }

            val jsonData = JSONObject(response)

            // A reply without "data" throws here and the catch below turns it into an empty list.
            if (!jsonData.has("data")) {
                throw Exception("data field cannot be null or empty.")
            }

            val json = jsonData.getJSONArray("data")

            return Gson().fromJson(json.toString(), BlockerUserListType().type)
        } catch (ex: Exception) {
            // Catching Exception would otherwise swallow coroutine cancellation, so it is rethrown
            // before falling back.
            if (ex is CancellationException) throw ex
            return emptyList()
        }
    }

    /**
     * Subclassing TypeToken keeps the List<BlockerUser> element type at runtime, so Gson builds
     * BlockerUser items.
     */
    class BlockerUserListType : TypeToken<List<BlockerUser>>()
}
