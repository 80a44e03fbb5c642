/*
 * Gson model of one comment, with pk read into id. HomeViewModel skips comments without a user
 * when it counts them.
 */
package com.dorrorel.ig.data.remote.model.instagram.posts

import com.dorrorel.ig.data.remote.model.instagram.user.UserInfo
import com.google.gson.annotations.SerializedName

data class Comment(
    @SerializedName("pk")
    val id: String,
    @SerializedName("text")
    val text: String?,
    @SerializedName("user")
    val user: UserInfo?
)
