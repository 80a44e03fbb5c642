/*
 * Gson model for a list of users, with nextMaxId read from next_max_id, which may be null.
 */
package com.dorrorel.ig.data.remote.model.instagram.user

import com.google.gson.annotations.SerializedName

data class UsersResponse(
    @SerializedName("users")
    val users: List<UserInfo>,
    @SerializedName("next_max_id")
    val nextMaxId: String?
)
