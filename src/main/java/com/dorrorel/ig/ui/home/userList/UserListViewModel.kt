/*
 * Builds the view state for one user list and, for premium users on analyze type 3, fills in the
 * blockers. analyze starts a coroutine on IO. analyzeUsers reads the premium flag and publishes
 * the first state on the main thread. loadUserList then marks the blockers as loading, fetches
 * them, looks up each blocker's user info in parallel and applies the result. Every write to the
 * LiveData here is done on the main thread through withContext.
 */
package com.dorrorel.ig.ui.home.userList

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import blocker.BlockerApiRepository
import com.dorrorel.ig.data.remote.model.blocker.BlockerUser
import com.dorrorel.ig.data.remote.model.instagram.user.UserInfo
import repository.instagram.InstagramApiRepository
import session.SessionPrefs
import ui.home.userlist.applyLoadedBlockers
import ui.home.userlist.markBlockersLoading
import ui.home.userlist.UserListPageViewState
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UserListViewModel @Inject constructor(
    private val preferencesRepository: SessionPrefs,
    private val instagramApiRepository: InstagramApiRepository,
    private val blockerApiRepository: BlockerApiRepository,
) : BaseViewModel() {

    internal val mutableUserListState = MutableLiveData<UserListPageViewState>()
    /**
     * Read-only view handed to the fragment; only the mutable field above can change it.
     */
    val userListState: LiveData<UserListPageViewState> = mutableUserListState

    suspend fun loadUserList() {
        // Does nothing when no state exists yet, for non-premium states, for analyze types other
        // than 3, and once blockers are loading or completed.
        userListState.value?.let {
            if (it.premium && it.analyzeType == 3
                && !it.blockersLoading && !it.blockersLoadingCompleted
            ) {
                withContext(Dispatchers.Main) {
                    markBlockersLoading()
                }

                val blockers = blockerApiRepository.fetchBlockerUsers(preferencesRepository.getUserId())

                // One async per blocker on IO, so three blockers mean three lookups at once; an
                // empty list means no lookups and an empty blocker list is applied.
                val deferredList = blockers.map { blockerUser ->
                    viewModelScope.async(Dispatchers.IO) {
                        fetchUserInfo(blockerUser)
                    }
                }

                // Waits for every lookup, then goes back to the main thread.
                deferredList.awaitAll()

                // Reached only if every lookup succeeded, since a thrown lookup makes awaitAll
                // rethrow; the blockers passed on are the same objects whose userInfo the lookups
                // filled in.
                withContext(Dispatchers.Main) {
                    applyLoadedBlockers(blockers)
                }

            }
        }
    }

    /** The blocker loading of [loadUserList]: it runs only for the premium "my blockers" list. */
    suspend fun fetchBlockersIfNecessary() = loadUserList()

    /** Looks up one blocker's user info and keeps it on the blocker; a failed lookup throws. */
    suspend fun fetchUserInfo(blockerUser: BlockerUser) {
        // The id is sent as a string; a null response or null userInfo leaves the blocker's
        // userInfo unchanged.
        instagramApiRepository.getUserInfo(blockerUser.blockedUserId.toString()).getOrThrow()
            ?.userInfo?.let { blockerUser.userInfo = it }
    }

    /** Publishes the list's first state on the main thread, then loads the blockers if needed. */
    suspend fun analyzeUsers(analyzeType: Int, userList: List<UserInfo>, section: String) {
        // Read on the calling IO thread, so only the state write switches to the main thread.
        val premium = preferencesRepository.getPremium()
        withContext(Dispatchers.Main) {
            mutableUserListState.value = UserListPageViewState(premium, section, userList, analyzeType)
        }
        fetchBlockersIfNecessary()
    }

    /**
     * Returns at once, and the work runs in viewModelScope, so it is cancelled when the view model
     * is cleared; each call starts a new analysis that replaces the state.
     */
    fun analyze(
        section: String,
        userList: List<UserInfo>,
        analyzeType: Int,
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            analyzeUsers(analyzeType, userList, section)
        }
    }
}
