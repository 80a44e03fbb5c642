/*
 * Gson models of the profile lookup. userData builds a new StoryUser from userInfo on every read,
 * and passes userInfo on even when it is null.
 */
package com.dorrorel.ig.data.remote.model.instagram.user

import com.google.gson.annotations.SerializedName
import story.StoryUser

/**
 * Answer of the profile lookup by username: {"data": {"user": {...}}}.
 */
data class UserProfileResponse(
    @SerializedName("data")
    val data: UserProfileData?
)

data class UserProfileData(
    @SerializedName("user")
    val userInfo: UserInfo?
) {
    /** The profile as the story screen shows it. */
    val userData: StoryUser
        get() = StoryUser(userInfo = userInfo)
}
