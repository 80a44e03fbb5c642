/*
 * Checks Home after the app's own sign-in as alice, against a followers cache saved beforehand. It
 * covers the shown counts, the seven analysis tiles, the drawer rows and the double back press
 * that leaves. The cache is written through the graph's provider before sign-in, so the analysis
 * compares the new followers with it. The texts come from the shown view tree. Each tile and
 * drawer row is then clicked, and navigation is undone before the next one.
 */
package com.dorrorel.ig.ui.home

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.navigation.findNavController
import app.di.ApplicationComponentImpl
import app.usercache.FollowersCache
import com.dorrorel.ig.App
import com.dorrorel.ig.R
import com.dorrorel.ig.data.remote.model.instagram.user.UserInfo
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import start.AppDriver
import ui.home.userlist.UserListArguments

/** Home after the app's own sign-in as alice, with a followers cache of an earlier run (bob, carol, frank). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class HomeScreenTest {
    companion object {
        @JvmStatic @BeforeClass fun standIns() { AppDriver.startStandIns() }
    }

    @After fun stop() = AppDriver.stop()

    /** The texts shown under v, in layout order. */
    private fun texts(v: View): List<String> = when {
        // Hidden views and their children are left out, so the list holds only what the user sees.
        !v.isShown -> emptyList()
        v is TextView -> listOf(v.text.toString())
        // Children are walked depth-first in child order, which follows layout order.
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun homeShowsTheCountsItsTilesAndDrawerRowsActAndBackTwiceLeaves() {
        val graph = (RuntimeEnvironment.getApplication() as App).generatedComponent() as ApplicationComponentImpl
        // Only pk and username are set; the other four fields stay null.
        val earlier = mapOf("1002" to "bob", "1003" to "carol", "1006" to "frank").map { UserInfo(it.key, it.value, null, null, null, null) }
        // Written before signIn, so the analysis finds bob, carol and frank as the earlier
        // followers.
        runBlocking { graph.followersCacheProvider.get().saveFollowersCache("1001", FollowersCache("1001", earlier.toSet())) }
        val home = AppDriver.signIn("alice") as HomeActivity
        // The analysis runs in the background, and it has up to 30000 ms to publish a completed
        // result.
        assertTrue(AppDriver.waitFor({ home.viewModel.analysisLiveData.value?.analyzeCompleted == true }, 30000))
        AppDriver.screenshot(home, "home6.png")
        // followers bob carol dave erin; gained dave erin, lost frank (also the one blocker guessed); not followed back erin
        assertEquals(listOf("4", "Followers", "3", "Following", "Alice Archer", "@alice", "Your story", "bob", "carol",
            "Profile Visitors", "Secret Stalkers", "4", "My Blockers", "1", "Gained Followers", "2", "Lost Followers", "1",
            "Not Following Me", "I Don't Follow Back", "1"), texts(home.findViewById(R.id.navHostFragmentHome)))

        val nav = home.findNavController(R.id.navHostFragmentHome)
        val tiles = listOf(R.id.relativeLayoutProfileVisitors, R.id.frameLayoutSecretStalkers, R.id.frameLayoutMyBlockers,
            R.id.frameLayoutNotFollowers, R.id.frameLayoutNotFollowBack, R.id.frameLayoutLostFollowers, R.id.frameLayoutGainedFollowers)
        // The seven tiles must open userListFragment with analyzeType 1 to 7, in this order.
        // navigateUp and idle bring Home back before the next click.
        assertEquals((1..7).map { R.id.userListFragment to it }, tiles.map {
            home.findViewById<View>(it).performClick()
            val args = nav.currentBackStackEntry!!.arguments!!.getParcelable<UserListArguments>("UserListArguments")!!
            (nav.currentDestination!!.id to args.analyzeType).also { nav.navigateUp(); AppDriver.idle() }
        })

        home.findViewById<View>(R.id.imageButtonMenu).performClick()
        // Two one-second idles let the drawer's opening animation finish before its open state and
        // texts are read.
        repeat(2) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); AppDriver.screenshot(home, "drawer.png") }
        assertTrue(home.binding.drawerLayout.isDrawerOpen(GravityCompat.START))
        assertEquals(listOf("Alice Archer", "@alice", "Become Premium", "Rate Us", "Report a Problem", "Wishes and Complaints",
            "Terms of Use", "Privacy Policy"), texts(home.binding.navigationView))
        val rows = home.binding.menuRecyclerView
        // Rows 1 to 5 each start an intent, written as action, data and subject extra. Rows
        // without a subject show null.
        assertEquals(listOf("android.intent.action.VIEW market://details?id=com.dorrorel.ig null",
            "android.intent.action.SENDTO mailto:support@mail.example Report a Problem",
            "android.intent.action.SENDTO mailto:support@mail.example Wishes and Complaints",
            "android.intent.action.VIEW https://site.example/terms null",
            "android.intent.action.VIEW https://site.example/privacy null"), (1..5).map {
            rows.getChildAt(it).performClick()
            shadowOf(home).nextStartedActivity.run { "$action $data ${getStringExtra(Intent.EXTRA_SUBJECT)}" }
        })
        // Row 0 stays inside the app and navigates to the subscriptions screen.
        rows.getChildAt(0).performClick()
        assertEquals(R.id.subscriptionsFragment, nav.currentDestination!!.id)
        nav.navigateUp()
        AppDriver.idle()

        home.onBackPressed()
        // The first back press only shows a toast and keeps Home open; the second finishes it.
        assertEquals("Tap back again to exit false", ShadowToast.getTextOfLatestToast() + " " + home.isFinishing)
        home.onBackPressed()
        assertTrue(home.isFinishing)
    }
}
