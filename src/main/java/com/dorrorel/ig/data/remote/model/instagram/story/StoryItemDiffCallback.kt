/*
 * DiffUtil callback for tray entries: type plus user id identify a row, so two sections with null
 * users match, and contents compare by data-class equality.
 */
package com.dorrorel.ig.data.remote.model.instagram.story

import androidx.recyclerview.widget.DiffUtil

class StoryItemDiffCallback : DiffUtil.ItemCallback<StoryItemResponse>() {
    override fun areItemsTheSame(oldItem: StoryItemResponse, newItem: StoryItemResponse): Boolean =
        oldItem.type == newItem.type && oldItem.userInfo?.id == newItem.userInfo?.id

    override fun areContentsTheSame(oldItem: StoryItemResponse, newItem: StoryItemResponse): Boolean =
        oldItem == newItem
}
