/*
 * Immutable snapshot of the home screen: the analysis progress, the premium flag, the signed-in
 * user and the user lists, with getters that format them for display. Missing counts and handle
 * show as "-", while picture URLs and zero counts show as empty strings.
 */
package app.home

import com.dorrorel.ig.data.remote.model.instagram.story.StoryItemResponse
import com.dorrorel.ig.data.remote.model.instagram.user.UserInfo

data class HomePageViewState(
    val analyzeCompleted: Boolean,
    val analyzePercent: Int,
    val premium: Boolean,
    val loginUserInfo: UserInfo?,
    val storyItems: List<StoryItemResponse>,
    val profileVisitors: List<UserInfo>,
    val notFollowers: List<UserInfo>,
    val notFollowings: List<UserInfo>,
    val fakeBlockers: List<UserInfo>,
    val stalkers: List<UserInfo>,
    val followersLost: List<UserInfo>,
    val followersGained: List<UserInfo>
) {

    /**
     * Both counts fall back to "-" when there is no signed-in user or the count is null.
     */
    fun getFollowerCountText(): String = loginUserInfo?.followerCount?.toString() ?: "-"
    fun getFollowingCountText(): String = loginUserInfo?.followingCount?.toString() ?: "-"

    fun getUsernameHandle(): String =
        loginUserInfo?.username?.let { "@${it}" } ?: "-"

    fun getFirstVisitorPictureUrl(): String {
        // getOrNull keeps short lists from throwing: with one visitor, the second and third URLs
        // are empty strings.
        return profileVisitors.firstOrNull()?.profilePictureUrl.orEmpty()
    }

    fun getSecondVisitorPictureUrl(): String {
        return profileVisitors.getOrNull(1)?.profilePictureUrl.orEmpty()
    }

    fun getThirdVisitorPictureUrl(): String {
        return profileVisitors.getOrNull(2)?.profilePictureUrl.orEmpty()
    }


    // Premium users see the real followers, others only the fake ones
    fun getFollowersGainedText(): String {
        // If followersGained holds two fake and three real users, the text is "2" without premium
        // and "3" with it. A count of zero gives an empty string, not "0".
        val nonFakeCount = followersGained.count { !it.fake }
        val fakeCount = followersGained.count { it.fake }
        return if (premium) {
            if (nonFakeCount > 0) nonFakeCount.toString() else ""
        } else {
            if (fakeCount > 0) fakeCount.toString() else ""
        }
    }

    /**
     * Makes the same choice as getFollowersGainedText, over followersLost.
     */
    fun getFollowersLostText(): String {
        val nonFakeCount = followersLost.count { !it.fake }
        val fakeCount = followersLost.count { it.fake }
        return if (premium) {
            if (nonFakeCount > 0) nonFakeCount.toString() else ""
        } else {
            if (fakeCount > 0) fakeCount.toString() else ""
        }
    }
}
