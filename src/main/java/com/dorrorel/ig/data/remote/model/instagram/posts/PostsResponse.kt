package com.dorrorel.ig.data.remote.model.instagram.posts

import com.google.gson.annotations.SerializedName

/**
 * One page of a user's feed. nextMaxId is null on the last page.
 */
data class PostsResponse(
    @SerializedName("items")
    val items: List<Post>,
    @SerializedName("next_max_id")
    val nextMaxId: String?
)
