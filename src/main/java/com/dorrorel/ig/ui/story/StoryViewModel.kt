/*
 * Holds the state of a story screen. onStoryLoaded wraps a response in a StoryGroup and publishes
 * it, and getCurrentStoryItem picks an item from that response by currentIndex. When the response
 * has no story items, a coroutine on the IO dispatcher asks the repository for the profile by the
 * username stored in the response and posts the result to userInfo. The mutable holders stay
 * private and are exposed only as read-only LiveData.
 */
package com.dorrorel.ig.ui.story

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dorrorel.ig.data.remote.model.instagram.story.StoryItem
import com.dorrorel.ig.data.remote.model.instagram.story.StoryItemResponse
import dagger.hilt.android.lifecycle.HiltViewModel
import event.SingleLiveEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import repository.instagram.InstagramApiRepository
import story.StoryGroup
import story.StoryUser
import base.BaseViewModel
import javax.inject.Inject

@HiltViewModel
internal class StoryViewModel @Inject constructor(
    private val instagramApiRepository: InstagramApiRepository
) : BaseViewModel() {
    /**
     * Index into the published story items; nothing here clamps it, so an out-of-range value just
     * makes getCurrentStoryItem return null.
     */
    internal var currentIndex = 0

    /** holds the API response */
    private val storyResponse = MutableLiveData<StoryGroup>()

    private val loadingEvent = SingleLiveEvent<Any>()

    private val errorEvent = SingleLiveEvent<Any>()

    private val successEvent = SingleLiveEvent<Any>()

    private val dismissEvent = SingleLiveEvent<Any>()

    /** user info of the loaded stories */
    private val userInfo = MutableLiveData<StoryUser>()

    private val actionEvent = SingleLiveEvent<Any>()

    internal val storyResponseData: LiveData<StoryGroup> = storyResponse
    internal val loadingData: LiveData<Any> = loadingEvent
    internal val errorData: LiveData<Any> = errorEvent
    internal val successData: LiveData<Any> = successEvent
    internal val dismissData: LiveData<Any> = dismissEvent
    internal val userInfoData: LiveData<StoryUser> = userInfo

    @Suppress("unused")
    internal val actionData: LiveData<Any> = actionEvent


    internal fun getCurrentStoryItem(): StoryItem? {
        // Null when nothing is loaded, when the items are null, or when the index is out of range,
        // e.g. three items with currentIndex 3.
        return storyResponse.value?.storyGroup?.storyItems?.getOrNull(currentIndex)
    }

    /**
     *  Publishes the response; without story items the user's profile is loaded separately.
     * */
    internal fun onStoryLoaded(data: StoryItemResponse) {
        // Published first because fetchUserProfile reads the username back from this value;
        // setValue also means this must be called on the main thread.
        storyResponse.value = StoryGroup(
            storyGroup = data
        )
        // no stories: load the profile instead
        if (data.storyItems == null) {
            val userId = data.userInfo?.id ?: ""
            viewModelScope.launch(Dispatchers.IO) {
                fetchUserProfile(userId)
            }
        } else {
            userInfo.value = StoryUser(userInfo = data.userInfo)
        }
    }


    /**
     * Loads the user's profile for a response without stories.
     * */
    @Suppress("UNUSED_PARAMETER")
    private suspend fun fetchUserProfile(userId: String) {
        val userName = storyResponse.value?.storyGroup?.userInfo?.username
        // Without a username the repository is not called, and no loading or error event fires.
        if (userName == null) {
            return
        }
        // The callbacks use postValue because this runs on the IO dispatcher.
        instagramApiRepository.getUserInfo<Unit>(
            onLoading = {
                loadingEvent.postValue(Unit)
            },
            onError = {
                errorEvent.postValue(it)
            },
            onSuccess = {
                userInfo.postValue(it?.data?.userData)
            },
            username = userName
        )
    }
}
