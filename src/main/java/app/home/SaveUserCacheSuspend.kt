/*
 * Snapshots the user's followers, followings, besties and posts into the user cache under the
 * stored user id.
 */
package app.home

import app.usercache.UserCache
import com.dorrorel.ig.ui.home.HomeViewModel

/** Saves the user cache and the time it was saved. */
suspend fun HomeViewModel.saveUserCacheSuspend() {
    val userId = preferences.getUserId()
    userCache.saveUserCache(
        userId,
        UserCache(
            userId = userId,
            followerUsers = getFollowers(),
            followingsUsers = getFollowings(),
            bestiesUsers = getBesties(),
            posts = getUserPosts()
        )
    )
    // The timestamp is written only after saveUserCache returns. If any fetch or the save throws,
    // the previous time stays.
    preferences.latestUserCacheTime = System.currentTimeMillis()
}
