/*
 * Gson models of the inbox nesting, read from outer to inner; inbox, threads and a thread's users
 * may each be null when absent from the JSON.
 */
package com.dorrorel.ig.data.remote.model.instagram.direct

import com.dorrorel.ig.data.remote.model.instagram.user.UserInfo
import com.google.gson.annotations.SerializedName

/**
 * The direct-message inbox: {"inbox": {"threads": [{"thread_id", "users": [...]}]}}.
 */
data class InboxResponse(
    @SerializedName("inbox")
    val inbox: Inbox?
)

data class Inbox(
    @SerializedName("threads")
    val threads: List<InboxThread>?
)

data class InboxThread(
    @SerializedName("thread_id")
    val threadId: String,
    @SerializedName("users")
    val users: List<UserInfo>?
)
