package app.home

import com.dorrorel.ig.data.remote.model.instagram.story.StoryItemResponse
import com.dorrorel.ig.ui.home.HomeViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Función suspend de HomeViewModel. Establece el estado inicial de la página con el estado premium y una sección de historias vacía. */
suspend fun HomeViewModel.setPageInitialStateSuspend() {
    val premium = preferences.getPremium()
    withContext(Dispatchers.Main) {
        profileState.value =
            profileState.value?.copy(premium = premium) ?: UserState(premium = premium)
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
