/*
 * Function object whose every call runs the fragment's homeViewModel.retry().
 */
package ui.home.userlist

import com.dorrorel.ig.ui.home.userList.UserListFragment

class UserListRetryAction(
    private val fragment: UserListFragment
) : () -> Unit {
    override fun invoke() {
        fragment.homeViewModel.retry()
    }
}
