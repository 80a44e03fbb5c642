/*
 * Round-trip tests of the user, followers and profile-visitors caches taken from the app's graph:
 * each first reads nothing, then reads back exactly what it saved, kept apart per account id. Two
 * sample users test awkward contents: markup characters in a name, and a user with null fields and
 * the fake flag set.
 */
package usercache

import app.di.ApplicationComponentImpl
import app.usercache.FollowersCache
import app.usercache.ProfileVisitorsCache
import app.usercache.UserCache
import com.dorrorel.ig.App
import com.dorrorel.ig.data.remote.model.instagram.posts.Post
import com.dorrorel.ig.data.remote.model.instagram.user.UserInfo
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The three file caches as the app's graph builds them: each reads back what it wrote. */
@RunWith(RobolectricTestRunner::class)
class CachesTest {
    private val app get() = RuntimeEnvironment.getApplication() as App
    private val graph get() = app.generatedComponent() as ApplicationComponentImpl
    /**
     * The angle brackets and ampersand in the name must survive saving and loading unchanged.
     */
    private val bob = UserInfo("1002", "bob", "Bob <B&B>", "/media/bob.png", 3, null)
    /**
     * Every optional field is null and fake is true, so both must round-trip as well.
     */
    private val carol = UserInfo("1003", "carol", null, null, null, null, fake = true)

    @Test
    fun userCacheRoundTrip() = runBlocking {
        val cache = graph.userCacheProvider.get()
        assertNull(cache.getUserCache("1001"))
        cache.saveUserCache("1001", UserCache("1001", setOf(bob, carol), setOf(carol), null, setOf(Post("2001_1001", 4, null))))
        cache.saveUserCache("1001", UserCache("1001", setOf(bob), setOf(carol), null, setOf(Post("2001_1001", 4, 3))))
        // the second save replaces the first; a null set comes back empty
        assertEquals(UserCache("1001", setOf(bob), setOf(carol), emptySet(), setOf(Post("2001_1001", 4, 3))), cache.getUserCache("1001"))
        // Overwrites the saved file with text that is not valid JSON; the cache is expected to
        // give null rather than throw.
        File(app.cacheDir, "user_cache_1001.json").writeText("{broken")
        assertNull(cache.getUserCache("1001"))
    }

    @Test
    fun followersCacheRoundTrip() = runBlocking {
        val cache = graph.followersCacheProvider.get()
        // Before any save, hasFollowersCache is false and the getter gives null.
        assertEquals(false to null, cache.hasFollowersCache("1001") to cache.getFollowersCache("1001"))
        cache.saveFollowersCache("1001", FollowersCache("1001", setOf(bob, carol)))
        assertEquals(true to FollowersCache("1001", setOf(bob, carol)), cache.hasFollowersCache("1001") to cache.getFollowersCache("1001"))
        // Entries are per account: saving for 1001 gives nothing for 1002.
        assertNull(cache.getFollowersCache("1002"))
    }

    @Test
    fun profileVisitorsCacheRoundTrip() = runBlocking {
        val cache = graph.visitorsCacheProvider.get()
        assertNull(cache.loadCache("1001"))
        // A list, so both the order and the repeated carol must come back as saved.
        val visitors = ProfileVisitorsCache("1001", listOf(carol, bob, carol), 1700000000000)
        cache.saveCache("1001", visitors)
        assertEquals(visitors, cache.loadCache("1001"))
        assertNull(cache.loadCache("1002"))
    }
}
