package app.home

import app.usercache.UserCache
import com.dorrorel.ig.ui.home.HomeViewModel

/** Función suspend de HomeViewModel. Guarda el caché de usuario y la hora del guardado. */
suspend fun HomeViewModel.saveUserCacheSuspend() {
    val usame = preferences.getUserId()
    userCache.saveUserCache(
        usame,
        UserCache(
            userId = usame,
            followerUsers = getFollowers(),
            followingsUsers = getFollowings(),
            bestiesUsers = getBesties(),
            posts = getUserPosts()
        )
    )
    preferences.latestUserCacheTime = System.currentTimeMillis()
}
