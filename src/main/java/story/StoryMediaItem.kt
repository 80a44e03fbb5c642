package story

import com.dorrorel.ig.data.remote.model.instagram.user.UserInfo

/**
 * One story media item as the story page bindings show it (Java reads the fields directly).
 */
data class StoryMediaItem(
    @JvmField val userInfo: UserInfo?,
    @JvmField val imageUrl: String?,
    @JvmField val videoUrl: String?
)
