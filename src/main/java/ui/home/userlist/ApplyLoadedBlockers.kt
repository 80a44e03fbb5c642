/*
 * Writes the loaded blockers into the user list state, keeping every other field of the current
 * state through copy.
 */
package ui.home.userlist

import com.dorrorel.ig.data.remote.model.blocker.BlockerUser
import com.dorrorel.ig.ui.home.userList.UserListViewModel

/**
 * Clears loading and marks loading complete; a null current state stays null.
 */
fun UserListViewModel.applyLoadedBlockers(blockers: List<BlockerUser>) {
    // Also undoes markBlockersLoading's flag: blockersLoading goes back to false, and
    // blockersLoadingCompleted tells the screen the list is final, even if it is empty.
    mutableUserListState.setValue(
        userListState
            .getValue()
            ?.copy(
                blockers = blockers.mapNotNull {
                    // Blockers without user info are dropped, so the list can be shorter than the
                    // input.
                    it.userInfo
                },
                blockersLoading = false,
                blockersLoadingCompleted = true
            )
    )
}
