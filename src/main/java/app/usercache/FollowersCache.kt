/*
 * Pairs a user id with a nullable, duplicate-free set of follower records.
 */
package app.usercache

import com.dorrorel.ig.data.remote.model.instagram.user.UserInfo

data class FollowersCache(
    val userId: String,
    val followerUsers: Set<UserInfo>?
)
