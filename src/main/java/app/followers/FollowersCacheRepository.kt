/*
 * Declares suspend operations to save, load and check for a FollowersCache, keyed by a userId
 * string.
 */
package app.followers

import app.usercache.FollowersCache

interface FollowersCacheRepository {
    suspend fun saveFollowersCache(userId: String, followersCache: FollowersCache)
    suspend fun getFollowersCache(userId: String): FollowersCache?
    suspend fun hasFollowersCache(userId: String): Boolean
}
