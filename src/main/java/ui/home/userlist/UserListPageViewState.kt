package ui.home.userlist

import com.dorrorel.ig.data.remote.model.instagram.user.UserInfo

data class UserListPageViewState(
    val premium: Boolean,
    val section: String,
    val userList: List<UserInfo>,
    val analyzeType: Int,
    val blockers: List<UserInfo> = emptyList(),
    val blockersLoading: Boolean = false,
    val blockersLoadingCompleted: Boolean = false
) {
    // premium users of analyze type 3 see the loaded blockers instead of the user list
    fun getVisibleUsers() : List<UserInfo> = if (premium && analyzeType == 3) this.blockers else this.userList

    /**
     * Combines every constructor field in order; a new field has to be added here to stay in step
     * with equals.
     */
    override fun hashCode(): Int {
        var result = if (premium) 1 else 0
        result = result * 31 + section.hashCode()
        result = result * 31 + userList.hashCode()
        // analyzeType is hashed through AnalyzeTypes.ordinal, as in UserListArguments.
        result = result * 31 + AnalyzeTypes.ordinal(analyzeType)
        result = result * 31 + blockers.hashCode()
        result = result * 31 + if (blockersLoading) 1 else 0
        result = result * 31 + if (blockersLoadingCompleted) 1 else 0
        return result
    }

    /**
     * analyzeType is shown through AnalyzeTypes.toString, not as its number.
     */
    override fun toString(): String =
        "UserListPageViewState(premium=$premium, section=$section, userList=$userList, " +
            "analyzeType=${AnalyzeTypes.toString(analyzeType)}, blockers=$blockers, " +
            "blockersLoading=$blockersLoading, blockersLoadingCompleted=$blockersLoadingCompleted)"
}
