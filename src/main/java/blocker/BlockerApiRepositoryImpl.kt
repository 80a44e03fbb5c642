package blocker

import com.google.firebase.remoteconfig.ktx.get
import com.dorrorel.ig.data.remote.model.blocker.BlockerUser
import h3.a
import h3.o_2
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import n7.j_2
import org.json.JSONObject
import remoteconfig.AuthStore
import responseconverter.StringResponseConverter

class BlockerApiRepositoryImpl @Inject constructor(
    private val remoteConfigRepository: AuthStore
) : BlockerApiRepository {
    /**
     * Any failure returns an empty list, so an empty result can also mean an error.
     */
    override suspend fun fetchBlockerUsers(userId: String): List<BlockerUser> {
        try {
            val client = g3.a_2.b.a
            // The URL and token are read from remote config on every call.
            val blockerUrl = remoteConfigRepository.firebaseRemoteConfig["blockerUrl"].asString()
            val blockerAuthorizationHeader =
                remoteConfigRepository.firebaseRemoteConfig["blockerAuthToken"].asString()

            val requestBody = listOf("user_id" to userId)

            val request = client.b(o_2.POST, blockerUrl, requestBody)
                .k("x-authorization-header" to blockerAuthorizationHeader)

            // Only the request runs on the IO dispatcher. Parsing stays on the caller's
            // dispatcher.
            val response =
                withContext(Dispatchers.IO) {
                    a(
                        request,
                        StringResponseConverter()
                    )
                }

            val jsonData = JSONObject(response)

            // A missing data key ends in the catch below as an empty list.
            if (!jsonData.has("data")) {
                throw Exception("data field cannot be null or empty.")
            }

            // This throws JSONException when data is not an array.
            val json = jsonData.getJSONArray("data")

            return j_2().c(json.toString(), BlockerUserListType().b)
        } catch (ex: Exception) {
            return emptyList()
        }
    }

    class BlockerUserListType : s7.a_2<List<BlockerUser>>()
}
