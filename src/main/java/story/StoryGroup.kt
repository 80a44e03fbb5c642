package story

import com.dorrorel.ig.data.remote.model.instagram.story.StoryItemResponse

/**
 * The stories of one user shown by the story viewer.
 */
data class StoryGroup(
    val storyGroup: StoryItemResponse?
)
