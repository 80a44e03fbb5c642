package repository.instagram

import app.di.ApplicationComponentImpl
import com.dorrorel.ig.App
import com.dorrorel.ig.data.remote.model.blocker.BlockerUser
import com.dorrorel.ig.data.remote.model.instagram.user.UserInfo
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.HttpException
import start.AppDriver

/** The repository as the app's graph builds it, against the service stand-in and its sample data. */
@RunWith(RobolectricTestRunner::class)
class InstagramApiRepositoryTest {
    companion object {
        @JvmStatic @BeforeClass fun standIns() { AppDriver.startStandIns() }
    }

    /**
     * Read anew on each access, since Robolectric gives each test a fresh application and with it
     * a fresh graph.
     */
    private val graph get() = (RuntimeEnvironment.getApplication() as App).generatedComponent() as ApplicationComponentImpl
    private val prefs get() = graph.preferencesStoreProvider.get()

    private fun signIn(name: String, pk: String) = prefs.saveSession(pk, AppDriver.standIn.signIn(name, "$name-pass"))

    /**
     * One line per user: id, username, full name, picture URL, follower and following counts, with
     * nulls printed as "null".
     */
    private fun UserInfo.s() = "$id $username $fullName $profilePictureUrl $followerCount $followingCount"
    private fun names(users: List<UserInfo>?) = users?.map { it.username }

    /** Every page, following next_max_id (at most 5). */
    private suspend fun <R> pages(get: suspend (String?) -> Result<R>, next: (R) -> String?, items: (R) -> Any?): List<Any?> {
        val out = mutableListOf<Any?>()
        // The first request goes out with a null cursor; the loop stops when a page gives no
        // next_max_id, and the cap of 5 pages ends it even if the cursor never runs out.
        var max: String? = null
        do {
            val page = get(max).getOrThrow()
            out.add(items(page))
            max = next(page)
        } while (max != null && out.size < 5)
        return out
    }

    private fun data(me: String, other: String, name: String, post: String, storyUser: String) = runBlocking {
        // The third entry uses the callback form of getUserInfo; its expected line is the string
        // built by the success lambda.
        val r = graph.remoteDataSourceProvider.get()
        listOf(
            r.getLoginUserInfo().getOrThrow().userInfo.s(),
            r.getUserInfo(other).getOrThrow()!!.userInfo.s(),
            r.getUserInfo({ null }, { it }, { it?.data?.userInfo?.s() }, name),
            pages({ r.getFollowers(me, it) }, { it.nextMaxId }) { names(it.users) },
            pages({ r.getFollowings(me, it) }, { it.nextMaxId }) { names(it.users) },
            pages({ r.getBesties(it) }, { it.nextMaxId }) { names(it.users) },
            pages({ r.getUserPosts(me, it) }, { it.nextMaxId }) { it.items.map { p -> "${p.id}/${p.likeCount}/${p.commentCount}" } },
            names(r.getPostLikers(post).getOrThrow()),
            pages({ r.getPostComments(post, it) }, { it.nextMaxId }) { it.comments.map { c -> "${c.id} ${c.user?.username} ${c.text}" } },
            r.getStoryTray().getOrThrow().map { t -> t.userInfo?.username + t.storyItems?.map { it.id } },
            r.getUserStories(storyUser).getOrThrow()!!.storyItems!!.map { "${it.id} ${it.user?.username} ${it.imageUrl} ${it.videoUrl}" },
            names(r.getInboxUsers().getOrThrow()),
            names(r.getActivityUsers().getOrThrow())
        ).joinToString("\n").replace(AppDriver.standIn.baseUrl, "/")
    }

    @Test
    fun eachKindOfDataForTwoAccounts() {
        signIn("alice", "1001")
        assertEquals("""
            1001 alice Alice Archer /media/alice.png 4 3
            1002 bob Bob Baker /media/bob.png 3 3
            1003 carol Carol Cook /media/carol.png 2 2
            [[bob, carol], [dave, erin]]
            [[bob, carol], [dave]]
            [[bob, carol]]
            [[2001_1001/4/3, 2002_1001/2/1], [2003_1001/1/0]]
            [bob, carol, dave, erin]
            [[4001 bob Nice!, 4002 carol Love it], [4003 bob Again!]]
            [bob[3002, 3003], carol[3004, 3005]]
            [3002 bob /media/story-3002.png null, 3003 bob null /media/story-3003.mp4]
            [bob, carol, dave]
            [erin, carol, dave]""".trimIndent(), data("1001", "1002", "carol", "2001_1001", "1002"))
        // Signing in as bob on the same graph replaces alice's session, and every answer changes
        // with it, down to the people, posts and stories each account sees.
        signIn("bob", "1002")
        assertEquals("""
            1002 bob Bob Baker /media/bob.png 3 3
            1001 alice Alice Archer /media/alice.png 4 3
            1005 erin Erin East /media/erin.png 1 2
            [[alice, carol], [erin]]
            [[alice, carol], [erin]]
            [[erin]]
            [[2004_1002/3/2, 2005_1002/1/1]]
            [alice, carol, erin]
            [[4005 alice Great shot, 4006 erin Wow]]
            [alice[3001], carol[3004, 3005], erin[3006]]
            [3004 carol /media/story-3004.png null, 3005 carol null /media/story-3005.mp4]
            [alice, erin]
            [alice, erin]""".trimIndent(), data("1002", "1001", "erin", "2004_1002", "1003"))
    }

    @Test
    fun requestWithoutValidSessionIsRefusedAndClearsIt() = runBlocking {
        prefs.saveSession("1001", "stale")
        val refused = graph.remoteDataSourceProvider.get().getLoginUserInfo().exceptionOrNull()
        assertEquals(401, (refused as HttpException).code())
        assertEquals("" to "", prefs.getUserId() to prefs.getSessionId())
    }

    @Test
    fun unknownUserIsAnErrorResult() = runBlocking {
        signIn("alice", "1001")
        val r = graph.remoteDataSourceProvider.get()
        assertEquals(404, (r.getUserInfo("9999").exceptionOrNull() as HttpException).code())
        assertEquals(404, (r.getUserStories("9999").exceptionOrNull() as HttpException).code())
        val calls = mutableListOf<Any?>()
        // The callbacks run in order: loading, then the error with its HttpException code; the
        // list shows the success callback is not reached for an unknown name.
        r.getUserInfo({ calls.add("loading") }, { calls.add((it as HttpException).code()) }, { calls.add(it) }, "nobody")
        assertEquals(listOf("loading", 404), calls)
        // Unlike the 401 case, a 404 leaves the session in place.
        assertTrue(prefs.isLoggedIn())
    }

    @Test
    fun blockersComeFromTheBlockerService() = runBlocking {
        val blocker = graph.blockerApiProvider.get()
        // Blocked ids per account come from the blocker address written into
        // remote-config.properties; an account with no entry gives an empty list.
        assertEquals(listOf(BlockerUser(1006)), blocker.fetchBlockerUsers("1001"))
        assertEquals(listOf(BlockerUser(1004), BlockerUser(1006)), blocker.fetchBlockerUsers("1002"))
        assertEquals(emptyList<BlockerUser>(), blocker.fetchBlockerUsers("1003"))
    }
}
