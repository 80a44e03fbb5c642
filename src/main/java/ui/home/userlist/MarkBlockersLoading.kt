/*
 * Flags blockers as loading by copying the current user list state; applyLoadedBlockers later
 * stores the list and clears the flag.
 */
package ui.home.userlist

import com.dorrorel.ig.ui.home.userList.UserListViewModel

/**
 * Marks blockers as loading; a null current state is posted as null again.
 */
fun UserListViewModel.markBlockersLoading() {
    mutableUserListState.setValue(
        userListState.getValue()?.copy(
            blockersLoading = true
        )
    )
}
