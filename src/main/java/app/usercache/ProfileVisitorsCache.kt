/*
 * Holds a user id, an ordered list of visitors and a Long date.
 */
package app.usercache

import com.dorrorel.ig.data.remote.model.instagram.user.UserInfo

data class ProfileVisitorsCache(
    val userId: String,
    val profileVisitors: List<UserInfo>,
    val date: Long
)
