package blocker

import com.dorrorel.ig.data.remote.model.blocker.BlockerUser

interface BlockerApiRepository {
    /**
     * The type is nullable here, but the implementation returns an empty list instead.
     */
    suspend fun fetchBlockerUsers(
        userId: String
    ): List<BlockerUser>?
}
