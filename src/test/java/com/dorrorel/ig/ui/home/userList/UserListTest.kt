/*
 * Opens each Home tile's user list from alice's analysis and checks the title and rows, with and
 * without premium, plus the Parcel form of UserListArguments. Lists are read by laying out the
 * RecyclerView at 720 by 1280 and taking each row's binding. Navigation is undone with the back
 * dispatcher and an idle. Without premium, visitor and stalker rows are masked with stars and a
 * banner leads to subscriptions. With premium, names are shown and My Blockers fills from its own
 * load.
 */
package com.dorrorel.ig.ui.home.userList

import android.os.Parcel
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.NavHostFragment
import app.binding.ProfileItemBindingImpl
import app.binding.ProfileListBindingImpl
import app.di.ApplicationComponentImpl
import com.dorrorel.ig.App
import com.dorrorel.ig.R
import com.dorrorel.ig.ui.home.HomeActivity
import com.dorrorel.ig.ui.home.HomeFragment
import com.dorrorel.ig.ui.home.subscriptions.SubscriptionsFragment
import org.junit.Assert.*
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import start.AppDriver
import ui.home.userlist.UserListArguments

/** Home's seven tiles open their lists from alice's analysis on the stand-in; masking, retry, banner, blockers. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class UserListTest {
    companion object {
        @JvmStatic @BeforeClass fun standIns() { AppDriver.startStandIns() }
    }

    @After fun stop() = AppDriver.stop()

    /**
     * Returns Home only after the analysis has published a completed result, so the tiles have
     * data.
     */
    private fun home() = (AppDriver.signIn("alice") as HomeActivity).also { h ->
        assertTrue(AppDriver.waitFor({ h.viewModel.analysisLiveData.value?.analyzeCompleted == true }, 30000))
    }

    /**
     * The fragment currently shown in Home's nav host.
     */
    private fun shown(h: HomeActivity) = (h.supportFragmentManager.findFragmentById(R.id.navHostFragmentHome)
            as NavHostFragment).childFragmentManager.primaryNavigationFragment

    private fun open(h: HomeActivity, tile: Int): ProfileListBindingImpl {
        h.findViewById<View>(tile).performClick()
        AppDriver.idle()
        val b = (shown(h) as UserListFragment).binding as ProfileListBindingImpl
        // The title is set once the list has loaded; waiting for it keeps list from reading an
        // empty screen.
        assertTrue(AppDriver.waitFor({ b.titleText.text.isNotEmpty() }, 5000))
        return b
    }

    /** Title, then each row as "name|username". */
    private fun list(b: ProfileListBindingImpl): List<String> = with(b.recyclerView) {
        // A RecyclerView creates rows only once it is laid out; an exact 720 by 1280 gives room
        // for every row used here.
        measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY))
        layout(0, 0, 720, 1280)
        listOf(b.titleText.text.toString()) + (0 until childCount).map {
            DataBindingUtil.getBinding<ProfileItemBindingImpl>(getChildAt(it))!!.run { "${captionText.text}|${usernameText.text}" }
        }
    }

    private fun back(h: HomeActivity) {
        h.onBackPressedDispatcher.onBackPressed()
        AppDriver.idle()
    }

    private val visitors = listOf("Erin East|@erin", "Carol Cook|@carol", "Dave Dale|@dave", "Bob Baker|@bob")
    private fun masked(rows: List<String>) = rows.map { r -> r.split("|@").joinToString("|") { "*".repeat(it.length) } }

    @Test
    fun eachTileOpensItsListMaskedWithoutPremium() {
        val h = home()
        // Without premium, only visitors and stalkers have rows, and those rows are masked. My
        // Blockers, gained, lost and not-following lists are empty. erin in I Don't Follow Back is
        // shown unmasked.
        val tiles = mapOf(
            R.id.relativeLayoutProfileVisitors to listOf("Profile Visitors") + masked(visitors),
            R.id.frameLayoutSecretStalkers to listOf("Secret Stalkers") + masked(listOf("Bob Baker|@bob", "Erin East|@erin", "Dave Dale|@dave", "Carol Cook|@carol")),
            R.id.frameLayoutMyBlockers to listOf("My Blockers"),
            R.id.frameLayoutGainedFollowers to listOf("Gained Followers"),
            R.id.frameLayoutLostFollowers to listOf("Lost Followers"),
            R.id.frameLayoutNotFollowers to listOf("Not Following Me"),
            R.id.frameLayoutNotFollowBack to listOf("I Don't Follow Back", "Erin East|@erin"))
        for ((tile, expected) in tiles) {
            val b = open(h, tile)
            assertEquals(expected, list(b))
            // Without premium, the banner shows on every list.
            assertEquals(View.VISIBLE, b.linearLayoutList.visibility)
            back(h)
            assertTrue(shown(h) is HomeFragment)
        }
        // a masked row and the banner lead to the subscriptions; the menu button back to Home
        var b = open(h, R.id.relativeLayoutProfileVisitors)
        list(b)
        // Tapping a masked row opens subscriptions.
        b.recyclerView.getChildAt(0).performClick()
        AppDriver.idle()
        assertTrue(shown(h) is SubscriptionsFragment)
        back(h)
        // The list's view is rebuilt after back, so its binding is fetched again before the banner
        // click.
        b = (shown(h) as UserListFragment).binding as ProfileListBindingImpl
        b.linearLayoutList.performClick()
        AppDriver.idle()
        assertTrue(shown(h) is SubscriptionsFragment)
        back(h)
        ((shown(h) as UserListFragment).binding as ProfileListBindingImpl).buttonMenu.performClick()
        AppDriver.idle()
        assertTrue(shown(h) is HomeFragment)
        // a configuration change keeps the shown list
        open(h, R.id.frameLayoutNotFollowBack)
        // After recreate, the restored list fragment must show the same single row again.
        val r = AppDriver.recreate(h) as HomeActivity
        b = (shown(r) as UserListFragment).binding as ProfileListBindingImpl
        assertTrue(AppDriver.waitFor({ b.titleText.text.isNotEmpty() }, 5000))
        assertEquals(listOf("I Don't Follow Back", "Erin East|@erin"), list(b))
    }

    @Test
    fun premiumShowsNamesAndMyBlockersFromTheBlockerService() {
        val h = home()
        ((RuntimeEnvironment.getApplication() as App).generatedComponent() as ApplicationComponentImpl)
            .preferencesStoreProvider.get().setPremium(true)
        var b = open(h, R.id.frameLayoutMyBlockers)
        // My Blockers loads its rows on its own after opening, so the test waits up to 10000 ms
        // for them.
        assertTrue(AppDriver.waitFor({ b.recyclerView.adapter!!.itemCount > 0 }, 10000))
        assertEquals(listOf("My Blockers", "Frank Ford|@frank"), list(b))
        // With premium, the banner and the loading animation are both hidden.
        assertEquals(listOf(View.GONE, View.GONE), listOf(b.linearLayoutList.visibility, b.animationLoading.visibility))
        AppDriver.screenshot(h, "list7.png")
        back(h)
        b = open(h, R.id.relativeLayoutProfileVisitors)
        assertEquals(listOf("Profile Visitors") + visitors, list(b))
        // With premium, a row tap does not lead to subscriptions.
        b.recyclerView.getChildAt(0).performClick()
        AppDriver.idle()
        assertTrue(shown(h) is UserListFragment)
    }

    @Test
    fun argumentsSurviveParcelWithTypeWrittenByName() {
        val names = (1..7).map { type ->
            val p = Parcel.obtain()
            // Each type is written and read back. Then the first two strings are read again; the
            // second, which the lambda returns, is the name the type is written as.
            UserListArguments("t$type", type).writeToParcel(p, 0)
            p.setDataPosition(0)
            assertEquals(UserListArguments("t$type", type), UserListArguments.CREATOR.createFromParcel(p))
            p.setDataPosition(0)
            p.readString()
            p.readString()
        }
        assertEquals(listOf("PROFILE_VISITORS", "SECRET_STALKERS", "MY_BLOCKERS", "NOT_FOLLOWERS",
            "NOT_FOLLOW_BACK", "LOST_FOLLOWERS", "GAINED_FOLLOWERS"), names)
    }
}
