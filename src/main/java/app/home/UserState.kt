/*
 * Holds the signed-in user's info, premium flag and ad-load error flag. Only premium must be
 * given.
 */
package app.home

import com.dorrorel.ig.data.remote.model.instagram.user.UserInfo

/** The signed-in user's information. */
data class UserState(val loginUserInfo: UserInfo? = null, val premium: Boolean, val adLoadError: Boolean = false) {
    /**
     * The text says HomeActivityPageViewState, not UserState, so logs print that name.
     */
    override fun toString(): String =
        "HomeActivityPageViewState(loginUserInfo=$loginUserInfo, premium=$premium, adLoadError=$adLoadError)"
}
