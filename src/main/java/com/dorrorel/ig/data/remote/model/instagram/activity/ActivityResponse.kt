/*
 * Gson models of the activity feed. Both the stories list and each story's user may be null when
 * the JSON leaves them out.
 */
package com.dorrorel.ig.data.remote.model.instagram.activity

import com.dorrorel.ig.data.remote.model.instagram.user.UserInfo
import com.google.gson.annotations.SerializedName

/**
 * The activity feed: who liked, commented or followed lately.
 */
data class ActivityResponse(
    @SerializedName("stories")
    val stories: List<ActivityStory>?
)

data class ActivityStory(
    @SerializedName("type")
    val type: String?,
    @SerializedName("user")
    val user: UserInfo?
)
