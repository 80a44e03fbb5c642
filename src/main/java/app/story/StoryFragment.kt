/*
 * Plays one user's stories from the shared StoryActivity list, with a StoriesProgressView timing
 * each item and a touch frame for stepping by hand. The item shown is storyViewModel.currentIndex:
 * the bar's onNext and onPrev move it, showStoryItem redraws the content frame, and onComplete
 * hands control back to the activity. The bar is set up in onViewCreated, started or resumed in
 * onResume and paused in onPause, so its timer runs only while the page is resumed.
 */
package app.story

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import app.binding.StoryItemBinding
import app.binding.StoryViewerBinding
import app.binding.VideoStoryBinding
import app.di.HiltEntryFragment
import app.util.inflate
import com.dorrorel.ig.R
import com.dorrorel.ig.ui.story.StoryActivity
import com.dorrorel.ig.ui.story.StoryViewModel
import dagger.hilt.android.AndroidEntryPoint
import images.ImageBinder
import jp.shts.android.storiesprogressview.StoriesProgressView
import story.StoryMediaItem

/**
 * The stories of one user of StoryActivity.storyList, one item after another with the progress
 * bar: a tap on the left third goes back, elsewhere forward; after the last item the activity
 * moves on to the next user.
 */
@AndroidEntryPoint
class StoryFragment : HiltEntryFragment<StoryViewerBinding>(), StoriesProgressView.StoriesListener {

    /**
     * The arguments carry only the index into StoryActivity.storyList, and newInstance is the way
     * to create the fragment with that key present.
     */
    companion object {
        private const val STORY_INDEX = "storyIndex"
        private const val STORY_DURATION = 5000L

        fun newInstance(storyIndex: Int) = StoryFragment().apply {
            arguments = bundleOf(STORY_INDEX to storyIndex)
        }
    }

    private val storyViewModel: StoryViewModel by viewModels()

    /**
     * Resolved on first use from the static list, and throws if the list is null or the index lies
     * outside it. NONE is enough because only main-thread callbacks read it.
     */
    private val story by lazy(LazyThreadSafetyMode.NONE) {
        StoryActivity.storyList!![requireArguments().getInt(STORY_INDEX)]
    }

    private lateinit var storyContent: FrameLayout

    /** Whether this view's progress bar has started (it starts when the page is first resumed). */
    private var progressStarted = false

    override fun getLayoutId(): Int = R.layout.fragment_story

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        storyContent = view.findViewById(R.id.frameLayoutStoryContent)
        // progressStarted belongs to the fragment and outlives its view, so it is reset here: a
        // new view brings a new progress bar that has not started.
        progressStarted = false
        storyViewModel.storyResponseData.observe(viewLifecycleOwner) {
            binding.setStoryGroup(it)
            binding.executePendingBindings()
        }
        // The view model must know the story before showStoryItem asks it for the current item.
        storyViewModel.onStoryLoaded(story)
        val items = story.storyItems ?: return
        with(binding.storiesProgress) {
            setStoriesCount(items.size)
            setStoryDuration(STORY_DURATION)
            setStoriesListener(this@StoryFragment)
        }
        // Returning true for every event consumes ACTION_DOWN, so ACTION_UP arrives here. Example:
        // on a frame 1,080 pixels wide, a release at x below 360 goes back and anything else goes
        // forward.
        storyContent.setOnTouchListener { content, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                if (event.x < content.width / 3f) binding.storiesProgress.reverse() else binding.storiesProgress.skip()
            }
            true
        }
        showStoryItem()
    }

    override fun onResume() {
        super.onResume()
        if (story.storyItems == null) return
        if (progressStarted) {
            binding.storiesProgress.resume()
        } else {
            // The first resume starts the bar at the view model's index, which outlives the view,
            // so a recreated page picks up at the item it showed.
            progressStarted = true
            binding.storiesProgress.startStories(storyViewModel.currentIndex)
        }
    }

    override fun onPause() {
        super.onPause()
        binding.storiesProgress.pause()
    }

    override fun onDestroyView() {
        binding.storiesProgress.destroy()
        super.onDestroyView()
    }

    override fun onNext() {
        // Called when an item's time runs out or after skip(). The index moves first so that
        // showStoryItem draws the new item.
        storyViewModel.currentIndex++
        showStoryItem()
    }

    override fun onPrev() {
        // At the first item the index stays 0 and that item is drawn again, which restarts a
        // video.
        if (storyViewModel.currentIndex > 0) storyViewModel.currentIndex--
        showStoryItem()
    }

    override fun onComplete() {
        (activity as? StoryActivity)?.nextUser()
    }

    /** Puts the current item into the content frame: a video through VideoStoryBinding, else a picture. */
    private fun showStoryItem() {
        val item = storyViewModel.getCurrentStoryItem() ?: return
        val storyItem = StoryMediaItem(item.user ?: story.userInfo, item.imageUrl, item.videoUrl)
        // Clearing first keeps one item in the frame. The casts below need each layout to produce
        // that binding class.
        storyContent.removeAllViews()
        if (item.videoUrl != null) {
            val itemBinding = storyContent.inflate(R.layout.item_story_video, true) as VideoStoryBinding
            itemBinding.setStory(storyItem)
            itemBinding.executePendingBindings()
            itemBinding.videoViewStory.setVideoURI(Uri.parse(item.videoUrl))
            itemBinding.videoViewStory.start()
        } else {
            val itemBinding = storyContent.inflate(R.layout.item_story_image, true) as StoryItemBinding
            itemBinding.setStory(storyItem)
            itemBinding.executePendingBindings()
            ImageBinder.loadStoryImage(itemBinding.imageViewStory, item.imageUrl)
        }
    }
}
