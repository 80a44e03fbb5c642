package com.dorrorel.ig.ui.story

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.binding.BaseLayoutBinding
import app.di.HiltEntryActivity
import app.story.StoryFragment
import com.dorrorel.ig.R
import com.dorrorel.ig.data.remote.model.instagram.story.StoryItemResponse
import dagger.hilt.android.AndroidEntryPoint

/**
 * Full-screen story viewer: one page (StoryFragment) per user of [storyList], from [storyIndex]
 * on; it closes after the last user.
 */
@AndroidEntryPoint
class StoryActivity : HiltEntryActivity<BaseLayoutBinding>() {

    /**
     * Process-wide state that outlives any one activity and is not kept in the saved instance
     * state.
     */
    companion object {
        /** The story tray Home shows; set before the activity is started. */
        var storyList: List<StoryItemResponse>? = null

        /** Position in [storyList] of the tapped user. */
        var storyIndex = 0
    }

    override val layoutResId: Int get() = R.layout.activity_story

    private lateinit var viewPagerStory: ViewPager2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Full screen: the app theme's action bar stays hidden here.
        supportActionBar?.hide()
        viewPagerStory = findViewById(R.id.viewPagerStory)
        // The start index is copied once, so a later change to storyIndex does not shift pages
        // already created.
        val firstIndex = storyIndex
        // With 5 users and storyIndex 2, count is 3, so pages 0 to 2 show users 2 to 4. A null
        // list or an index past the end gives 0 or less, which coerceAtLeast turns into an empty
        // pager.
        val count = (storyList?.size ?: 0) - firstIndex
        viewPagerStory.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = count.coerceAtLeast(0)

            // Passes the absolute index into storyList, not the page position. Page 1 above gets
            // index 3.
            override fun createFragment(position: Int): Fragment = StoryFragment.newInstance(firstIndex + position)
        }
    }

    /** Shows the next user's stories, or closes the viewer after the last user. */
    fun nextUser() {
        val next = viewPagerStory.currentItem + 1
        // With 3 pages and currentItem 2, next is 3, which is not below the count, so the activity
        // finishes instead of paging.
        if (next < (viewPagerStory.adapter?.itemCount ?: 0)) viewPagerStory.currentItem = next else finish()
    }
}
