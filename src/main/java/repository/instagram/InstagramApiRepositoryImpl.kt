/*
 * Implements the repository by calling ApiService inside runCatching, so any exception, including
 * a failed HTTP call, becomes a Result.failure instead of propagating. Several calls keep only one
 * field of the answer (users, tray, reel). The inbox and activity calls flatten nested lists into
 * distinct users. The callback form of getUserInfo runs onLoading first and then exactly one of
 * onSuccess or onError.
 */
package repository.instagram

import api.ApiService
import com.dorrorel.ig.data.remote.model.instagram.posts.CommentsResponse
import com.dorrorel.ig.data.remote.model.instagram.posts.PostsResponse
import com.dorrorel.ig.data.remote.model.instagram.story.StoryItemResponse
import com.dorrorel.ig.data.remote.model.instagram.user.UserInfo
import com.dorrorel.ig.data.remote.model.instagram.user.UserInfoResponse
import com.dorrorel.ig.data.remote.model.instagram.user.UserProfileResponse
import com.dorrorel.ig.data.remote.model.instagram.user.UsersResponse
import javax.inject.Inject

class InstagramApiRepositoryImpl @Inject constructor(
    private val apiService: ApiService
) : InstagramApiRepository {

    override suspend fun getLoginUserInfo(): Result<UserInfoResponse> =
        runCatching { apiService.getLoginUserInfo() }

    override suspend fun getUserInfo(userId: String): Result<UserInfoResponse?> =
        runCatching { apiService.getUserInfo(userId) }

    /**
     * Unlike the other calls, this one never returns a Result; the outcome is already mapped
     * through the callbacks.
     */
    override suspend fun <T> getUserInfo(
        onLoading: () -> T,
        onError: (Throwable) -> T,
        onSuccess: (UserProfileResponse?) -> T,
        username: String
    ): T {
        // Runs before the request, and its return value is discarded; the caller only gets what
        // onSuccess or onError returns.
        onLoading()
        // fold sends a thrown exception to onError and the profile, which may be null, to
        // onSuccess.
        return runCatching { apiService.getUserProfile(username) }
            .fold(onSuccess = onSuccess, onFailure = onError)
    }

    override suspend fun getUserPosts(userId: String, maxId: String?): Result<PostsResponse> =
        runCatching { apiService.getUserPosts(userId, maxId) }

    /**
     * Keeps only the users field of the likers answer.
     */
    override suspend fun getPostLikers(mediaId: String): Result<List<UserInfo>> =
        runCatching { apiService.getPostLikers(mediaId).users }

    override suspend fun getPostComments(mediaId: String, maxId: String?): Result<CommentsResponse> =
        runCatching { apiService.getPostComments(mediaId, maxId) }

    /**
     * Keeps only the tray field of the answer.
     */
    override suspend fun getStoryTray(): Result<List<StoryItemResponse>> =
        runCatching { apiService.getStoryTray().tray }

    /**
     * Keeps only the reel field, which the interface documents as null when the user has no
     * stories.
     */
    override suspend fun getUserStories(userId: String): Result<StoryItemResponse?> =
        runCatching { apiService.getUserStories(userId).reel }

    override suspend fun getFollowers(userId: String, maxId: String?): Result<UsersResponse> =
        runCatching { apiService.getFollowers(userId, maxId) }

    override suspend fun getFollowings(userId: String, maxId: String?): Result<UsersResponse> =
        runCatching { apiService.getFollowings(userId, maxId) }

    override suspend fun getBesties(maxId: String?): Result<UsersResponse> =
        runCatching { apiService.getBesties(maxId) }

    override suspend fun getInboxUsers(): Result<List<UserInfo>> =
        runCatching {
            // A null inbox, thread list or user list counts as empty; distinct keeps the first
            // copy of each user by equals, so threads [[A,B],[B,C]] give [A,B,C].
            apiService.getInbox().inbox?.threads.orEmpty().flatMap { it.users.orEmpty() }.distinct()
        }

    override suspend fun getActivityUsers(): Result<List<UserInfo>> =
        runCatching {
            // Activity entries without a user are skipped, and the rest are deduplicated the same
            // way, in first-seen order.
            apiService.getActivity().stories.orEmpty().mapNotNull { it.user }.distinct()
        }
}
