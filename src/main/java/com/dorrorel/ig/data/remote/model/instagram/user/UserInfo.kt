package com.dorrorel.ig.data.remote.model.instagram.user

import com.google.gson.annotations.SerializedName

/**
 * One account as the service sends it. Lists leave the counts out; fake marks the teaser entries
 * shown to non-premium users and is never sent by the service.
 */
data class UserInfo(
    @SerializedName("pk", alternate = ["id"])
    val id: String,
    @SerializedName("username")
    val username: String?,
    @SerializedName("full_name")
    val fullName: String?,
    @SerializedName("profile_pic_url")
    val profilePictureUrl: String?,
    @SerializedName("follower_count")
    val followerCount: Long?,
    @SerializedName("following_count")
    val followingCount: Long?,
    val fake: Boolean = false
)
