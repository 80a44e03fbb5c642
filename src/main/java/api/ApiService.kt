/*
 * Declares the remote endpoints as Retrofit suspend functions; each call suspends until the
 * response body is converted into its model. Path segments fill the user_id or media_id
 * placeholder. Retrofit drops a query parameter whose value is null, so a first-page call sends no
 * max_id at all.
 */
package api

import com.dorrorel.ig.data.remote.model.instagram.activity.ActivityResponse
import com.dorrorel.ig.data.remote.model.instagram.direct.InboxResponse
import com.dorrorel.ig.data.remote.model.instagram.posts.CommentsResponse
import com.dorrorel.ig.data.remote.model.instagram.posts.PostsResponse
import com.dorrorel.ig.data.remote.model.instagram.story.StoryTrayResponse
import com.dorrorel.ig.data.remote.model.instagram.story.UserStoryResponse
import com.dorrorel.ig.data.remote.model.instagram.user.UserInfoResponse
import com.dorrorel.ig.data.remote.model.instagram.user.UserProfileResponse
import com.dorrorel.ig.data.remote.model.instagram.user.UsersResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The service's private API, relative to NetworkModule's base URL. Paged calls take the
 * next_max_id of the previous page as maxId (null for the first page).
 */
interface ApiService {

    /** The signed-in user, known from the session. */
    @GET("accounts/current_user/")
    suspend fun getLoginUserInfo(): UserInfoResponse

    /**
     * Unlike getLoginUserInfo, which returns the same type, this is declared nullable, so callers
     * must handle a null result here.
     */
    @GET("users/{user_id}/info/")
    suspend fun getUserInfo(@Path("user_id") userId: String): UserInfoResponse?

    @GET("users/web_profile_info/")
    suspend fun getUserProfile(@Query("username") username: String): UserProfileResponse?

    @GET("feed/user/{user_id}/")
    suspend fun getUserPosts(
        @Path("user_id") userId: String,
        @Query("max_id") maxId: String?
    ): PostsResponse

    /**
     * Has no max_id parameter, so it can fetch only the first page of likers.
     */
    @GET("media/{media_id}/likers/")
    suspend fun getPostLikers(@Path("media_id") mediaId: String): UsersResponse

    @GET("media/{media_id}/comments/")
    suspend fun getPostComments(
        @Path("media_id") mediaId: String,
        @Query("max_id") maxId: String?
    ): CommentsResponse

    /**
     * Takes no user id: which tray comes back depends only on the session the request carries.
     */
    @GET("feed/reels_tray/")
    suspend fun getStoryTray(): StoryTrayResponse

    /**
     * Takes a user id, whereas getUserProfile looks a user up by username.
     */
    @GET("feed/user/{user_id}/story/")
    suspend fun getUserStories(@Path("user_id") userId: String): UserStoryResponse

    /**
     * Returns the same UsersResponse as getFollowings, getBesties and getPostLikers, so one page
     * model serves all four lists.
     */
    @GET("friendships/{user_id}/followers/")
    suspend fun getFollowers(
        @Path("user_id") userId: String,
        @Query("max_id") maxId: String?
    ): UsersResponse

    @GET("friendships/{user_id}/following/")
    suspend fun getFollowings(
        @Path("user_id") userId: String,
        @Query("max_id") maxId: String?
    ): UsersResponse

    /** The signed-in user's close friends. */
    @GET("friendships/besties/")
    suspend fun getBesties(@Query("max_id") maxId: String?): UsersResponse

    /**
     * Like getStoryTray and getActivity, this call is tied to the session and is not paged.
     */
    @GET("direct_v2/inbox/")
    suspend fun getInbox(): InboxResponse

    @GET("news/inbox/")
    suspend fun getActivity(): ActivityResponse
}
