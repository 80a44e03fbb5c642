/*
 * Suspending extension that passes the blocker straight to the view model's fetchUserInfo.
 */
package ui.home.userlist

import com.dorrorel.ig.data.remote.model.blocker.BlockerUser
import com.dorrorel.ig.ui.home.userList.UserListViewModel

suspend fun UserListViewModel.fetchBlockerUserInfoCoroutine(
    blockerUser: BlockerUser
) {
    fetchUserInfo(blockerUser)
}
