/*
 * Merges several user sets into one ordered list of unique users, with the signed-in user left
 * out. Higher-priority sources go in first and fill the list. Lower-priority sources are added
 * only while the list is still short.
 */
package app.home

import com.dorrorel.ig.data.remote.model.instagram.common.Interaction
import com.dorrorel.ig.data.remote.model.instagram.user.UserInfo
import javax.inject.Inject

/** Builds a list of unique users from interactions, close friends and followers. */
class ClockProvider @Inject constructor() {

    fun createUniqueList(
        loginUserId: String,
        followers: Set<UserInfo>,
        activitiesUsers: Set<UserInfo>,
        besties: Set<UserInfo>,
        topLikers: Set<UserInfo>,
        likeInteractions: Set<Interaction>,
        commentInteractions: Set<Interaction>,
    ): List<UserInfo> = try {
        // LinkedHashSet keeps insertion order and drops equal entries, so earlier sources keep
        // their place at the front.
        LinkedHashSet<UserInfo>().apply {

            addAll(topLikers)
            addAll(
                likeInteractions
                    .map { it.userInfo }
                    .take(10)
            )
            addAll(
                commentInteractions
                    .map { it.userInfo }
                    .take(10)
            )
            addAll(besties.take(5))
            // The size checks see the users already added. For example, 5 top likers, 10 likers,
            // 10 commenters and 5 besties, all distinct, give size 30. That skips both the
            // activity users and the followers.
            if (size < 25) addAll(activitiesUsers.toList().take(10))
            if (size < 30) addAll(followers.toList().take(10))
            // remove me
            removeAll { it.id == loginUserId }
        }.distinctBy { it.id }
    } catch (ex: Exception) {
        // Any exception in the merge returns an empty list instead of a partial one.
        emptyList()
    }

    companion object
}
