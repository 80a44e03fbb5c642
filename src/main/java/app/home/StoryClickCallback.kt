/*
 * Handles a tap on a story. Premium users have the tapped position stored in progress. Everyone
 * else is sent to subscriptions.
 */
package app.home

import com.dorrorel.ig.data.remote.model.instagram.story.StoryItemResponse
import com.dorrorel.ig.ui.home.HomeFragment

/** Lambda en HomeFragment. Al seleccionar una historia, guarda su posición si es premium o abre las suscripciones. */
internal class StoryClickCallback(private val fragment: HomeFragment) :
    (StoryItemResponse, Int) -> Unit {
    override fun invoke(story: StoryItemResponse, position: Int) {
        with(fragment.homeViewModel) {
            // A missing analysis value makes the check false, so a not-yet-loaded state opens
            // subscriptions.
            if (analysisLiveData.value?.premium == true)
                progress.value = position
            else openSubscriptions()
        }
    }
}
