/*
 * On a story long press, non-premium users are sent to subscriptions and premium users get no
 * action.
 */
package app.home

import com.dorrorel.ig.ui.home.HomeFragment

/** Lambda en HomeFragment. Abre las suscripciones si el usuario no es premium. */
internal class StoryLongClickCallback(private val fragment: HomeFragment) : () -> Unit {
    override fun invoke() {
        with(fragment.homeViewModel) {
            // "!= true" also catches a null state, so users whose state has not loaded are treated
            // as non-premium.
            if (analysisLiveData.value?.premium != true)
                openSubscriptions()
        }
    }
}
