/*
 * Gives the profile and analysis states their premium flag read from preferences. Existing state
 * is kept, and a default is built only where none exists yet.
 */
package app.home

import com.dorrorel.ig.data.remote.model.instagram.story.StoryItemResponse
import com.dorrorel.ig.ui.home.HomeViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Sets the page's initial state: the premium flag and an empty story section. */
suspend fun HomeViewModel.setPageInitialStateSuspend() {
    val premium = preferences.getPremium()
    // The preference read happens on the caller's dispatcher, and only the state assignments move
    // to Main.
    withContext(Dispatchers.Main) {
        // An existing profile state keeps its user info and ad flag. Only premium is replaced.
        profileState.value =
            profileState.value?.copy(premium = premium) ?: UserState(premium = premium)
        // A missing analysis state gets a default. It has false, zero, the premium flag, null, a
        // single created story section and seven empty lists, in that order.
        analysisState.value = analysisState.value?.copy(premium = premium) ?: HomePageViewState(
            false,
            0,
            premium,
            null,
            listOf(StoryItemResponse.createSection()),
            emptyList(),
            emptyList(),
            emptyList(),
            emptyList(),
            emptyList(),
            emptyList(),
            emptyList()
        )
    }
}
