package com.dorrorel.ig.data.remote.model.instagram.story

import com.google.gson.annotations.SerializedName

/**
 * A user's stories; reel is null when the user has none.
 */
data class UserStoryResponse(
    @SerializedName("reel")
    val reel: StoryItemResponse?
)
