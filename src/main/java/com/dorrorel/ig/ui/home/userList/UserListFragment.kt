/*
 * Shows a list of users taken from the shared cachedUserList and hands it to UserListViewModel for
 * analysis. The title and analyze type come from the fragment arguments. Every state that view
 * model publishes is bound to the layout and pushed into the injected adapter. Back presses and
 * messages go through the activity-scoped HomeViewModel. The list must be in cachedUserList before
 * the view is created, or the screen is left without observers, adapter or click listeners.
 */
package com.dorrorel.ig.ui.home.userList

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorrorel.ig.R
import com.dorrorel.ig.data.remote.model.instagram.user.UserInfo
import com.dorrorel.ig.ui.home.HomeViewModel
import com.dorrorel.ig.ui.home.userlist.BaseUserListFragment
import ui.home.userlist.UserListAdapter
import ui.home.userlist.UserListArguments
import com.dorrorel.ig.ui.home.userlist.UserListClickListener
import ui.home.userlist.UserListRetryAction
import decoration.SpacingItemDecoration
import observer.MessageObserver
import javax.inject.Inject

class UserListFragment : BaseUserListFragment() {

    override fun getLayoutId() = R.layout.fragment_user_list

    @Inject
    lateinit var userListAdapter: UserListAdapter

    /**
     * Only read on the main thread, so no locking is used; the !! throws if the arguments hold no
     * parcelable under this key, which would first surface when analyze is started.
     */
    private val userListArguments by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getParcelable<UserListArguments>("UserListArguments")!!
    }

    val homeViewModel: HomeViewModel by activityViewModels()
    private val userListViewModel: UserListViewModel by viewModels()

    /**
     * Enabled from the start; because it is registered with the fragment as owner, it only acts
     * while the fragment is started and is removed when the fragment is destroyed.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            homeViewModel.navigateBack()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The list lives in the companion object and is shared by every instance; it is kept across
        // a configuration change, so the recreated fragment finds it again.
        if (!requireActivity().isChangingConfigurations) cachedUserList = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // With no list, infoEvent is cleared and the next check returns before anything is wired,
        // so the view stays empty.
        if (cachedUserList == null) {
            homeViewModel.infoEvent.value = null
        }

        // Nothing to show without a list
        if (cachedUserList == null) {
            return
        }

        with(userListViewModel) {
            // executePendingBindings applies the new state to the views at once, before the
            // adapter's rows are swapped; notifyDataSetChanged then redraws every row, since the
            // whole users list is replaced on each state.
            userListState.observe(viewLifecycleOwner) { userListState ->
                with(binding) {
                    setState(userListState)
                    executePendingBindings()
                    with(userListAdapter) {
                        users = userListState.getVisibleUsers()
                        allVisible = userListState.premium
                        notifyDataSetChanged()
                    }
                }
            }
            // Started only after the observer is attached; the !! cannot fail here because the
            // null case already returned.
            analyze(userListArguments.title, cachedUserList!!, userListArguments.analyzeType)
        }

        with(homeViewModel) {
            // Tied to viewLifecycleOwner, so the observer is dropped with the view and a recreated
            // view does not stack a second one.
            messageLiveData.observe(viewLifecycleOwner, MessageObserver(this@UserListFragment))
        }

        with(binding.recyclerView) {
            val linearLayoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false).apply {
                orientation = RecyclerView.VERTICAL
            }

            layoutManager = linearLayoutManager
            addItemDecoration(
                SpacingItemDecoration(
                    resources.getDimensionPixelOffset(R.dimen.user_list_vertical_spacing),
                    false
                )
            )
            adapter = userListAdapter

            // Set on each view creation, so the adapter's empty-list action points at the current
            // fragment instance.
            userListAdapter.onEmptyAction = UserListRetryAction(this@UserListFragment)
        }

        with(binding) {
            // Both views share one listener type, and the second argument is what tells the list
            // tap from the menu button.
            linearLayoutList.setOnClickListener(UserListClickListener(this@UserListFragment, 0))
            buttonMenu.setOnClickListener(UserListClickListener(this@UserListFragment, 1))
        }
    }

    companion object {
        // Cleared in onDestroy, unless for a configuration change
        var cachedUserList: List<UserInfo>? = null
    }
}
