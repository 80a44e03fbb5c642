/*
 * Declares suspend saving and loading of a per-user UserCache; loading may give null.
 */
package usercache

import app.usercache.UserCache

interface UserCacheRepository {
    suspend fun saveUserCache(userId: String, userCache: UserCache)
    suspend fun getUserCache(userId: String): UserCache?
}
