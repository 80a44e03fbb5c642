package app.home

import app.usercache.UserCache
import com.dorrorel.ig.ui.home.HomeViewModel

/** Función suspend de HomeViewModel. Guarda el caché de usuario y la hora del guardado. */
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
    preferences.latestUserCacheTime = System.currentTimeMillis()
}
