/*
 * Gson model of one tray entry whose type picks the row kind. createSection builds the add-story
 * row, which has no user and no items and which HomeViewModel puts before the tray.
 */
package com.dorrorel.ig.data.remote.model.instagram.story

import com.dorrorel.ig.data.remote.model.instagram.user.UserInfo
import com.google.gson.annotations.SerializedName

/**
 * One story-tray entry. type 0 is a user's story bubble (the service never sends a type, so Gson
 * leaves 0), type 1 the "add story" section. storyItems is null when the user has no stories.
 */
data class StoryItemResponse(
    val type: Int,
    @SerializedName("user")
    val userInfo: UserInfo?,
    @SerializedName("items")
    val storyItems: List<StoryItem>?
) {
    companion object {
        fun createSection(): StoryItemResponse = StoryItemResponse(1, null, null)
    }
}
