package com.dorrorel.ig.data.remote.model.instagram.posts

import com.google.gson.annotations.SerializedName

/**
 * One page of a post's comments. nextMaxId is null on the last page.
 */
data class CommentsResponse(
    @SerializedName("comments")
    val comments: List<Comment>,
    @SerializedName("next_max_id")
    val nextMaxId: String?
)
