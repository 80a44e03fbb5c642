/*
 * Hilt-injected fragment that only names its layout; inflation and binding come from its base
 * class, and it adds no state or behaviour.
 */
package app.story

import app.binding.BaseLayoutBinding
import app.di.HiltEntryFragment
import com.dorrorel.ig.R
import dagger.hilt.android.AndroidEntryPoint

/** A story page: an empty full-screen frame (fragment_story_page). */
@AndroidEntryPoint
class StoryPageFragment : HiltEntryFragment<BaseLayoutBinding>() {
    override fun getLayoutId(): Int = R.layout.fragment_story_page
}
