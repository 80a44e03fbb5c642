/*
 * Gson model that wraps the single UserInfo found under the JSON key user.
 */
package com.dorrorel.ig.data.remote.model.instagram.user

import com.google.gson.annotations.SerializedName

data class UserInfoResponse(
    @SerializedName("user")
    val userInfo: UserInfo
)
