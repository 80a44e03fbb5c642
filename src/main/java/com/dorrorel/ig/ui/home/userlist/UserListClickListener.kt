/*
 * Turns taps in the user list into calls on the fragment's homeViewModel. Each tapped control gets
 * its own instance, and kind picks which call runs.
 */
package com.dorrorel.ig.ui.home.userlist

import android.view.View
import com.dorrorel.ig.ui.home.userList.UserListFragment

/**
 * kind 0: the banner shown to non-premium users opens the subscriptions; kind 1: the menu button
 * goes back to Home and asks it to refresh.
 */
class UserListClickListener(
    private val fragment: UserListFragment,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Any kind other than 0 takes the back path, not only 1.
        when (kind) {
            0 -> fragment.homeViewModel.openSubscriptions()
            else -> fragment.homeViewModel.navigateBack()
        }
    }
}
