/*
 * Declares the suspend calls that fetch the signed-in account's profile, posts, stories and user
 * lists. All but one wrap their answer in a Result; the callback form of getUserInfo instead maps
 * the outcome to the caller's own type. The implementation forwards each call to ApiService inside
 * runCatching, so callers never see a thrown exception.
 */
package repository.instagram

import com.dorrorel.ig.data.remote.model.instagram.posts.CommentsResponse
import com.dorrorel.ig.data.remote.model.instagram.posts.PostsResponse
import com.dorrorel.ig.data.remote.model.instagram.story.StoryItemResponse
import com.dorrorel.ig.data.remote.model.instagram.user.UserInfo
import com.dorrorel.ig.data.remote.model.instagram.user.UserInfoResponse
import com.dorrorel.ig.data.remote.model.instagram.user.UserProfileResponse
import com.dorrorel.ig.data.remote.model.instagram.user.UsersResponse

/**
 * The service's data. Every call fails (Result.failure) on a network error or an error answer,
 * e.g. 401 without a session or 404 for an unknown user. Paged calls take the previous page's
 * nextMaxId (null for the first page).
 */
interface InstagramApiRepository {

    /**
     * The profile of the account the session belongs to; unlike getUserInfo by id, a success here
     * never holds null.
     */
    suspend fun getLoginUserInfo(): Result<UserInfoResponse>

    /**
     * Looks a user up by id; a success may still carry null.
     */
    suspend fun getUserInfo(userId: String): Result<UserInfoResponse?>

    /**
     * Looks a user up by username: calls onLoading, then onSuccess with the answer or onError with
     * the failure, and returns what that callback returns.
     */
    suspend fun <T> getUserInfo(
        onLoading: () -> T,
        onError: (Throwable) -> T,
        onSuccess: (UserProfileResponse?) -> T,
        username: String
    ): T

    /**
     * The same userId must be passed with each later maxId to continue that user's posts.
     */
    suspend fun getUserPosts(userId: String, maxId: String?): Result<PostsResponse>

    /**
     * All likers of a post in one list, with no paging.
     */
    suspend fun getPostLikers(mediaId: String): Result<List<UserInfo>>

    /**
     * One page of a post's comments, continued from maxId.
     */
    suspend fun getPostComments(mediaId: String, maxId: String?): Result<CommentsResponse>

    /** The story tray of the signed-in user. */
    suspend fun getStoryTray(): Result<List<StoryItemResponse>>

    /** A user's stories; null when the user has none. */
    suspend fun getUserStories(userId: String): Result<StoryItemResponse?>

    /**
     * Users who follow userId, one page at a time.
     */
    suspend fun getFollowers(userId: String, maxId: String?): Result<UsersResponse>

    /**
     * Users whom userId follows, one page at a time.
     */
    suspend fun getFollowings(userId: String, maxId: String?): Result<UsersResponse>

    /** The signed-in user's close friends. */
    suspend fun getBesties(maxId: String?): Result<UsersResponse>

    /** The users of all direct-message threads. */
    suspend fun getInboxUsers(): Result<List<UserInfo>>

    /** The users of the activity feed (likes, comments, follows). */
    suspend fun getActivityUsers(): Result<List<UserInfo>>
}
