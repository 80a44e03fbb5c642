package com.dorrorel.ig.data.remote.model.instagram.story

import com.google.gson.annotations.SerializedName

/**
 * The story tray: one entry per followed user with stories.
 */
data class StoryTrayResponse(
    @SerializedName("tray")
    val tray: List<StoryItemResponse>
)
