/*
 * Suspending load and save of a per-user visitors cache; load may return null.
 */
package visitorscache

import app.usercache.ProfileVisitorsCache

interface VisitorsCacheRepository {
    suspend fun loadCache(userId: String): ProfileVisitorsCache?
    suspend fun saveCache(userId: String, cache: ProfileVisitorsCache)
}
