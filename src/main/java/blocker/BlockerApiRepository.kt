package blocker

import com.dorrorel.ig.data.remote.model.blocker.BlockerUser

interface BlockerApiRepository {
    /**
     * Any failure gives an empty list.
     */
    suspend fun fetchBlockerUsers(
        userId: String
    ): List<BlockerUser>
}
