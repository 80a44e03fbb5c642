/*
 * Bundles one user id with four nullable, duplicate-free sets: followers, followings, besties and
 * posts.
 */
package app.usercache

import com.dorrorel.ig.data.remote.model.instagram.posts.Post
import com.dorrorel.ig.data.remote.model.instagram.user.UserInfo

data class UserCache(
    val userId: String,
    val followerUsers: Set<UserInfo>?,
    val followingsUsers: Set<UserInfo>?,
    val bestiesUsers: Set<UserInfo>?,
    val posts: Set<Post>?
)
