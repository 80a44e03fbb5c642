package com.dorrorel.ig.data.remote.model.instagram.common

import com.dorrorel.ig.data.remote.model.instagram.user.UserInfo

/**
 * How many likes or comments one user left on the login user's posts.
 */
data class Interaction(
    val userInfo: UserInfo,
    val count: Int
)
