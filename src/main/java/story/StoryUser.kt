package story

import com.dorrorel.ig.data.remote.model.instagram.user.UserInfo

/**
 * The user whose stories the viewer shows.
 */
data class StoryUser(
    val userInfo: UserInfo?
)
