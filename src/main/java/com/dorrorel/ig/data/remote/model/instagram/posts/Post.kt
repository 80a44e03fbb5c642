package com.dorrorel.ig.data.remote.model.instagram.posts

import com.google.gson.annotations.SerializedName

/**
 * One media item of a user's feed; id is the media id the likers and comments calls take.
 */
data class Post(
    @SerializedName("id")
    val id: String,
    @SerializedName("like_count")
    val likeCount: Int?,
    @SerializedName("comment_count")
    val commentCount: Int?
)
