/*
 * Suspending extension that only delegates to fetchBlockersIfNecessary.
 */
package ui.home.userlist

import com.dorrorel.ig.ui.home.userList.UserListViewModel

suspend fun UserListViewModel.fetchBlockersIfNecessaryContinuation() = fetchBlockersIfNecessary()
