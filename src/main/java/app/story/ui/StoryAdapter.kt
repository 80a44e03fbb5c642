/*
 * A ListAdapter that diffs StoryItemResponse items with StoryItemDiffCallback and picks each row's
 * layout from the item's own type field. Type 0 gives a story row bound to a StoryUserInfo, and
 * type 1 gives an add-story section that binds no data. Clicks reach onStoryClick with the item
 * and its position, or onAddStoryClick with nothing; both stay null until set.
 */
package app.story.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemStoryBinding
import app.binding.ItemStorySectionBinding
import app.story.model.StoryUserInfo
import app.util.inflate
import com.dorrorel.ig.R
import com.dorrorel.ig.data.remote.model.instagram.story.StoryItemDiffCallback
import com.dorrorel.ig.data.remote.model.instagram.story.StoryItemResponse

class StoryAdapter :
    ListAdapter<StoryItemResponse, RecyclerView.ViewHolder>(StoryItemDiffCallback()) {

    companion object {
        private const val VIEW_TYPE_STORY = 0
        private const val VIEW_TYPE_ADD_STORY = 1
    }

    /**
     * The type field is used as the view type as is, so any value other than 0 or 1 makes
     * onCreateViewHolder throw.
     */
    override fun getItemViewType(position: Int): Int =getItem(position).type

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_ADD_STORY -> {
                val binding = parent.inflate(R.layout.item_story_section, false) as ItemStorySectionBinding
                AddStoryViewHolder(binding)
            }
            VIEW_TYPE_STORY -> {
                val binding = parent.inflate(R.layout.item_story, false) as ItemStoryBinding
                StoryViewHolder(binding)
            }
            else -> throw RuntimeException("The type: $viewType undefined")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Add-story rows have no case here, because nothing in them depends on the item.
        when (getItemViewType(position)) {
            VIEW_TYPE_STORY -> {
                val holder = holder as StoryViewHolder
                val story = getItem(position)
                // A missing userInfo or field becomes an empty string rather than null.
                holder.binding.userInfo = StoryUserInfo(
                    story.userInfo?.profilePictureUrl.orEmpty(),
                    story.userInfo?.username.orEmpty()
                )
                holder.binding.executePendingBindings()
            }
        }
    }

    var onStoryClick: ((StoryItemResponse, Int) -> Unit)? = null
    var onAddStoryClick: (() -> Unit)? = null

    inner class StoryViewHolder(val binding: ItemStoryBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                val position = bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    // The item is looked up at click time, so it reflects the list currently
                    // shown.
                    onStoryClick?.invoke(getItem(position), position)
                }
            }
        }
    }

    inner class AddStoryViewHolder(binding: ItemStorySectionBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                onAddStoryClick?.invoke()
            }
        }
    }
}
