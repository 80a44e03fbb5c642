/*
 * Covers a tap on bob in Home's story tray. Without premium it navigates to subscriptions. With
 * premium it starts StoryActivity, plays bob's image and video, steps back on a left tap, then
 * plays on to carol and ends by itself. A second test fills StoryActivity's static storyList
 * directly with a user who has no items; there the viewer shows its animation and loads the
 * profile. Time is advanced by idling the main looper, so progress bars and item changes follow
 * the simulated clock.
 */
package com.dorrorel.ig.ui.story

import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import app.binding.FollowerStatsBinding
import app.binding.StoryItemBinding
import app.binding.StoryViewerBindingImpl
import app.binding.VideoStoryBinding
import app.di.ApplicationComponentImpl
import app.story.StoryFragment
import com.dorrorel.ig.App
import com.dorrorel.ig.R
import com.dorrorel.ig.data.remote.model.instagram.story.StoryItemResponse
import com.dorrorel.ig.data.remote.model.instagram.user.UserInfo
import com.dorrorel.ig.ui.home.HomeActivity
import com.dorrorel.ig.ui.home.HomeFragment
import com.dorrorel.ig.ui.home.subscriptions.SubscriptionsFragment
import kotlinx.coroutines.launch
import org.junit.Assert.*
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import start.AppDriver
import java.time.Duration

/** A story tap on Home: subscriptions without premium; with premium the viewer pages through the tray. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StoryTest {
    companion object {
        @JvmStatic @BeforeClass fun standIns() { AppDriver.startStandIns() }
    }

    @After fun stop() = AppDriver.stop()

    private val prefs get() = ((RuntimeEnvironment.getApplication() as App).generatedComponent()
            as ApplicationComponentImpl).preferencesStoreProvider.get()

    private fun shown(h: HomeActivity) = (h.supportFragmentManager.findFragmentById(R.id.navHostFragmentHome)
            as NavHostFragment).childFragmentManager.primaryNavigationFragment

    /**
     * Gives a view an exact 720 by 1280 layout, so its children exist and have sizes.
     */
    private fun <V : View> V.laidOut() = apply {
        measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY))
        layout(0, 0, 720, 1280)
    }

    private fun tapBob(h: HomeActivity) {
        ((shown(h) as HomeFragment).getBinding() as FollowerStatsBinding).recyclerView.laidOut().getChildAt(1).performClick()
        AppDriver.idle()
    }

    /**
     * single throws unless exactly one story page is resumed.
     */
    private fun page(s: StoryActivity) = s.supportFragmentManager.fragments.single { it.isResumed } as StoryFragment

    /** The shown item ("image"/"video", user, file) and the progress of each bar. */
    private fun shown(s: StoryActivity): String {
        val f = page(s)
        val item = DataBindingUtil.getBinding<androidx.databinding.ViewDataBinding>(
            f.requireView().findViewById<ViewGroup>(R.id.frameLayoutStoryContent).getChildAt(0))
        // The content holds either an image item binding or a video one, and both carry the story.
        val story = (item as? StoryItemBinding)?.mStory ?: (item as VideoStoryBinding).mStory
        val bars = f.binding.storiesProgress.let { p -> (0 until p.childCount).map { (p.getChildAt(it) as ProgressBar).progress } }
        // Only the file name after the last '/' is kept, followed by each bar's progress in order,
        // as in "image bob story-3002.png [0, 0]".
        return "${if (item is StoryItemBinding) "image" else "video"} ${story.userInfo?.username} " +
            "${(story.imageUrl ?: story.videoUrl)!!.substringAfterLast('/')} $bars"
    }

    private fun play(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Plays until the shown item starts with what (at most 30 s). */
    private fun playUntil(s: StoryActivity, what: String): String {
        // Returns as soon as the shown item matches. It checks every 100 ms of simulated time, for
        // at most 300 steps.
        repeat(300) { if (shown(s).startsWith(what)) return shown(s); play(100) }
        return shown(s)
    }

    @Test
    fun storyTapOpensSubscriptionsOrWithPremiumTheViewer() {
        val h = AppDriver.signIn("alice") as HomeActivity
        assertTrue(AppDriver.waitFor({ h.viewModel.analysisLiveData.value?.analyzeCompleted == true }, 30000))
        tapBob(h)
        assertTrue(shown(h) is SubscriptionsFragment)
        // Without premium the tap only navigates inside Home and starts no activity.
        assertNull(shadowOf(h).nextStartedActivity)
        h.onBackPressedDispatcher.onBackPressed()
        AppDriver.idle()

        prefs.setPremium(true)
        // Setting the preference alone doesn't reach Home; loadUserData reads it again, so the
        // next tap sees premium.
        h.lifecycleScope.launch { h.viewModel.loadUserData() } // Home takes the premium flag up
        assertTrue(AppDriver.waitFor({ h.viewModel.analysisLiveData.value?.premium == true }, 5000))
        tapBob(h)
        val s = AppDriver.follow(h) as StoryActivity
        s.window.decorView.laidOut()
        // Bob has two items, so there are two bars, and both are empty before any time passes.
        assertEquals("image bob story-3002.png [0, 0]", shown(s))
        play(2500)
        // After 2500 ms the first bar shows a two-digit progress, 10 to 99, and the second is
        // still 0.
        assertTrue(shown(s), shown(s).matches(Regex("image bob story-3002.png \\[[1-9]\\d, 0]")))
        AppDriver.screenshot(s, "story8-image.png")
        // When the video starts, the first bar is full at 100.
        assertEquals("video bob story-3003.mp4 [100", playUntil(s, "video").substringBefore(','))
        play(1000)
        AppDriver.screenshot(s, "story8-video.png")
        // An ACTION_UP at x 10, near the left edge, steps back to bob's image, and both bars
        // restart from 0.
        page(s).requireView().findViewById<View>(R.id.frameLayoutStoryContent)
            .dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10f, 600f, 0))
        assertEquals("image bob story-3002.png [0, 0]", shown(s))
        assertEquals("image carol story-3004.png", playUntil(s, "image carol").substringBefore(" ["))
        assertFalse(s.isFinishing)
        // Keeps playing in 100 ms steps, for up to 30 s, until the viewer finishes by itself.
        repeat(300) { if (!s.isFinishing) play(100) }
        assertTrue(s.isFinishing)
    }

    @Test
    fun userWithoutStoryItemsGetsAnimationAndProfile() {
        prefs.saveSession("1001", AppDriver.standIn.signIn("alice", "alice-pass"))
        // A tray of one user, dave, with no items; storyIndex 0 opens him.
        StoryActivity.storyList = listOf(StoryItemResponse(0, UserInfo("1004", "dave", null, null, null, null), null))
        StoryActivity.storyIndex = 0
        val s = AppDriver.start(Intent(RuntimeEnvironment.getApplication(), StoryActivity::class.java)) as StoryActivity
        val f = page(s)
        val b = f.binding as StoryViewerBindingImpl
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(b.storyAnimation.visibility, b.storyItemsContainer.visibility))
        // The view model is scoped to the fragment, so this returns the one the page already uses.
        val vm = ViewModelProvider(f)[StoryViewModel::class.java]
        assertTrue(AppDriver.waitFor({ vm.userInfoData.value != null }, 10000))
        assertEquals("Dave Dale", vm.userInfoData.value!!.userInfo!!.fullName)
        // Once the profile has arrived, loadingData holds Unit.
        assertEquals(Unit, vm.loadingData.value)
        // an unknown user's profile fails: the error reaches the view model's error data
        vm.onStoryLoaded(StoryItemResponse(0, UserInfo("1999", "nobody", null, null, null, null), null))
        assertTrue(AppDriver.waitFor({ vm.errorData.value is Throwable }, 10000))
    }
}
