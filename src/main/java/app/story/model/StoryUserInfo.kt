package app.story.model

/** What one story bubble shows: the user's picture and name. */
data class StoryUserInfo(
    val profilePictureUrl: String,
    val username: String
)
