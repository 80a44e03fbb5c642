package com.dorrorel.ig.data.remote.model.blocker

import com.dorrorel.ig.data.remote.model.instagram.user.UserInfo
import com.google.gson.annotations.SerializedName

/**
 * One entry of the blocker service's "data" array: an account that blocks the asked user.
 * userInfo is filled in after the lookup of blockedUserId.
 */
data class BlockerUser(
    @SerializedName("blocked_user_id")
    val blockedUserId: Long,
    var userInfo: UserInfo? = null
)
