package com.dorrorel.ig.data.remote.model.instagram.story

import com.dorrorel.ig.data.remote.model.instagram.user.UserInfo
import com.google.gson.annotations.SerializedName

/**
 * One story media item; videoUrl is set for a video, imageUrl for a picture.
 */
data class StoryItem(
    @SerializedName("id")
    val id: String,
    @SerializedName("user")
    val user: UserInfo?,
    @SerializedName("image_url")
    val imageUrl: String?,
    @SerializedName("video_url")
    val videoUrl: String?
)
