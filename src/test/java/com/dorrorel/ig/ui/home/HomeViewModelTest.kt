/*
 * Runs HomeViewModel's profile analysis for alice (user 1001) on objects taken from the app graph,
 * then checks the published lists and count texts. The first test compares with an earlier
 * followers cache and shows how premium turns teaser entries into real ones. The second shows that
 * the user cache is read while fresh and fetched again once USER_CACHE_TTL_MS has passed. Each
 * analysis is launched on Dispatchers.IO in the view model's scope and awaited through
 * analysisLiveData.
 */
package com.dorrorel.ig.ui.home

import androidx.lifecycle.viewModelScope
import app.di.ApplicationComponentImpl
import app.home.ClockProvider
import app.usercache.FollowersCache
import app.usercache.UserCache
import com.dorrorel.ig.App
import com.dorrorel.ig.data.remote.model.instagram.user.UserInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import start.AppDriver

/** The profile analysis of alice (1001) by the graph's HomeViewModel against the stand-in's sample data. */
@RunWith(RobolectricTestRunner::class)
class HomeViewModelTest {
    companion object {
        @JvmStatic @BeforeClass fun standIns() { AppDriver.startStandIns() }
    }

    /**
     * This is a getter, so each use reads the current application's graph rather than one kept
     * from an earlier test.
     */
    private val graph get() = (RuntimeEnvironment.getApplication() as App).generatedComponent() as ApplicationComponentImpl
    private val prefs get() = graph.preferencesStoreProvider.get()
    private fun u(pk: String, name: String) = UserInfo(pk, name, null, null, null, null)
    private val bob = u("1002", "bob")
    private val carol = u("1003", "carol")
    private val dave = u("1004", "dave")

    /** Usernames, a teaser (fake) entry marked with *. */
    private fun names(users: List<UserInfo>) = users.map { it.username + if (it.fake) "*" else "" }

    /**
     * Built from the same providers the app uses, so caches and preferences written here are the
     * ones the view model reads.
     */
    private fun viewModel() = HomeViewModel(prefs, graph.remoteDataSourceProvider.get(), graph.userCacheProvider.get(),
        ClockProvider(), graph.followersCacheProvider.get(), graph.visitorsCacheProvider.get())

    /** Runs the analysis as HomeActivity starts it and waits until it is published. */
    private fun analyze(vm: HomeViewModel = viewModel()): HomeViewModel {
        vm.viewModelScope.launch(Dispatchers.IO) { vm.analyzeProfile() }
        assertTrue(AppDriver.waitFor({ vm.analysisLiveData.value?.analyzeCompleted == true }, 30000))
        return vm
    }

    @Test
    fun analysisAgainstAnEarlierFollowersCacheNonPremiumThenPremium() {
        prefs.saveSession("1001", AppDriver.standIn.signIn("alice", "alice-pass"))
        // Saved before the analysis, so frank counts as lost and dave and erin as gained.
        runBlocking { graph.followersCacheProvider.get().saveFollowersCache("1001", FollowersCache("1001", setOf(bob, carol, u("1006", "frank")))) }
        val vm = analyze()
        var s = vm.analysisLiveData.value!!
        // alice follows bob, carol, dave; followed by bob, carol, dave, erin
        assertEquals(listOf<String>(), names(s.notFollowers))
        assertEquals(listOf("erin"), names(s.notFollowings))
        assertEquals(listOf("bob", "erin", "dave", "carol"), names(s.stalkers))
        assertEquals(listOf("erin", "carol", "dave", "bob"), names(s.profileVisitors))
        // Without premium, every gained and lost entry is a fake teaser, marked with *.
        assertEquals(listOf("frank*"), names(s.fakeBlockers))
        assertEquals(listOf("dave*", "erin*", "frank*"), names(s.followersGained + s.followersLost))
        assertEquals("2 1", s.getFollowersGainedText() + " " + s.getFollowersLostText())
        // premium counts only real entries
        assertEquals("", s.copy(premium = true).getFollowersGainedText())
        // updatePremium republishes the same analysis with real entries and saves the flag, which
        // getPremium then reads as true.
        vm.updatePremium(true)
        s = vm.analysisLiveData.value!!
        assertEquals(listOf("dave", "erin", "frank"), names(s.followersGained + s.followersLost))
        assertEquals("2 1 true", s.getFollowersGainedText() + " " + s.getFollowersLostText() + " " + prefs.getPremium())
    }

    @Test
    fun userCacheIsUsedWhileFreshAndRefreshedOnceExpired() {
        prefs.saveSession("1001", AppDriver.standIn.signIn("alice", "alice-pass"))
        val vm = viewModel()
        // Before any analysis has saved a user cache, the cache counts as expired.
        assertTrue(vm.cacheExpired())
        val start = System.currentTimeMillis()
        var s = analyze(vm).analysisLiveData.value!!
        assertTrue(prefs.latestUserCacheTime >= start && !vm.cacheExpired())
        // the first run saves the followers that later runs compare with
        assertEquals(listOf<String>(), names(s.followersGained + s.followersLost + s.fakeBlockers))
        val userCache = graph.userCacheProvider.get()
        assertEquals(listOf("bob", "carol", "dave", "erin"), runBlocking { userCache.getUserCache("1001")!!.followerUsers!!.map { it.username } })

        // a fresh user cache is read instead of the service: bob only follows back; premium sees the lost ones
        runBlocking { userCache.saveUserCache("1001", UserCache("1001", setOf(bob), setOf(bob, carol, dave), null, null)) }
        prefs.setPremium(true)
        s = analyze().analysisLiveData.value!!
        assertEquals(listOf("carol", "dave"), names(s.notFollowers))
        assertEquals(listOf("carol", "dave", "erin"), names(s.followersLost))
        assertEquals("3", s.getFollowersLostText())

        // an expired cache is fetched again and saved anew
        prefs.latestUserCacheTime = System.currentTimeMillis() - HomeViewModel.USER_CACHE_TTL_MS - 1000
        assertTrue(vm.cacheExpired())
        val again = System.currentTimeMillis()
        s = analyze().analysisLiveData.value!!
        // Data fetched again from the service brings the followers back, so both lists are empty.
        assertEquals(listOf<String>(), names(s.notFollowers + s.followersLost))
        assertTrue(prefs.latestUserCacheTime >= again)
    }
}
