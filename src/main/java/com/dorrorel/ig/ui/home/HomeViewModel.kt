/*
 * Runs the home screen's profile analysis and keeps its results as LiveData. analyzeProfile hands
 * the run to AnalyzeProfileLambda; the fetch methods fill the sets and counters below from the
 * service, or from a user cache saved within the last hour, and each finished step moves
 * progressCount toward progressTotal. buildAnalysis then compares these sets with the saved
 * followers baseline and the previous user cache to fill the page's lists, refreshCache saves the
 * run and refreshAnalysis marks it complete. Navigation, billing and session changes go out as
 * one-shot events that the activity observes.
 */
package com.dorrorel.ig.ui.home

import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.followers.FollowersCacheRepository
import app.home.AnalyzeProfileLambda
import app.home.ClockProvider
import app.home.HomePageViewState
import app.home.InteractionCountComparator
import app.home.InteractionCountReverseComparator
import app.home.LoginUserInfoLambda
import app.home.UserState
import app.home.saveUserCacheSuspend
import app.home.setPageInitialStateSuspend
import app.home.updateAnalyzePercentSuspend
import app.usercache.FollowersCache
import app.usercache.ProfileVisitorsCache
import app.usercache.UserCache
import base.BaseViewModel
import com.android.billingclient.api.SkuDetails
import com.dorrorel.ig.R
import com.dorrorel.ig.data.remote.model.instagram.common.Interaction
import com.dorrorel.ig.data.remote.model.instagram.posts.Post
import com.dorrorel.ig.data.remote.model.instagram.story.StoryItemResponse
import com.dorrorel.ig.data.remote.model.instagram.user.UserInfo
import com.dorrorel.ig.data.remote.model.instagram.user.UsersResponse
import com.dorrorel.ig.ui.home.userList.UserListFragment
import dagger.hilt.android.lifecycle.HiltViewModel
import event.SingleLiveEvent
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import logging.logError
import repository.instagram.InstagramApiRepository
import session.SessionPrefs
import visitorscache.VisitorsCacheRepository
import ui.home.userlist.UserListArguments
import usercache.UserCacheRepository

/**
 * The home screen's data, shared by HomeActivity and its fragments: the signed-in user, the
 * profile analysis (run once per view model, step by step as AnalyzeProfileLambda lays out), the
 * story row, the navigation to the user lists and subscriptions, and the one-shot events the
 * activity reacts to.
 *
 * Analyze types: 1 profile visitors, 2 secret stalkers, 3 my blockers, 4 not followers, 5 not
 * follow back, 6 lost followers, 7 gained followers.
 */
@HiltViewModel
class HomeViewModel @Inject constructor(
    val preferences: SessionPrefs,
    private val instagramApiRepository: InstagramApiRepository,
    val userCache: UserCacheRepository,
    private val clockProvider: ClockProvider,
    private val followersCacheRepository: FollowersCacheRepository,
    private val visitorsCacheRepository: VisitorsCacheRepository,
) : BaseViewModel() {

    /**
     * A LinkedHashSet keeps arrival order and drops an entry only when it equals one already held,
     * which for these data classes means every field matches. That is why buildAnalysis compares
     * accounts by id.
     */
    private val followers = LinkedHashSet<UserInfo>()
    private val followings = LinkedHashSet<UserInfo>()
    private val besties = LinkedHashSet<UserInfo>()
    private val userPosts = LinkedHashSet<Post>()
    private val inboxMessagesUsers = LinkedHashSet<UserInfo>()
    private val activitiesUsers = LinkedHashSet<UserInfo>()
    private val followerPictureUrls = ArrayList<String>()
    /**
     * stepDone turns these into the percent as count × 100 / total, so the total has to be set
     * through setProgressTotal before the steps finish.
     */
    private var progressTotal = 0
    private var progressCount = 0

    /** Likes and comments left on the posts, per user id; filled concurrently, so used under their lock. */
    private val likeCounts = HashMap<String, Interaction>()
    private val commentCounts = HashMap<String, Interaction>()

    /**
     * Set by analyzeProfile and never cleared, so a view model runs at most one analysis in its
     * life.
     */
    private var analysisJob: Job? = null

    val profileState = MutableLiveData<UserState>()
    val profileLiveData: LiveData<UserState> = profileState

    /**
     * Every update in this class goes through ?.copy of the current value, so updates made while
     * it is null are dropped; a first state has to be set before the analysis writes to it.
     */
    val analysisState = MutableLiveData<HomePageViewState>()
    val analysisLiveData: LiveData<HomePageViewState> = analysisState

    /** Index of the story to open. */
    val progress: MutableLiveData<Int> = SingleLiveEvent()
    val progressLiveData: LiveData<Int> = progress

    /** Asks HomeActivity to open the drawer. */
    @JvmField
    val openDrawerEvent = SingleLiveEvent<Any?>()
    val openDrawerLiveData: LiveData<Any?> = openDrawerEvent

    private val navigateBackEvent = SingleLiveEvent<Unit>()
    val navigateBackLiveData: LiveData<Unit> = navigateBackEvent

    private val finishedEvent = SingleLiveEvent<Unit>()
    val finishedLiveData: LiveData<Unit> = finishedEvent

    private val loginEvent = SingleLiveEvent<Unit>()
    val loginLiveData: LiveData<Unit> = loginEvent

    private val analysisPendingEvent = SingleLiveEvent<Unit>()
    val analysisPendingLiveData: LiveData<Unit> = analysisPendingEvent

    private val navigationEvent = SingleLiveEvent<NavigationCommand>()
    val navigationLiveData: LiveData<NavigationCommand> = navigationEvent

    private val skuDetailsEvent = SingleLiveEvent<SkuDetails>()
    val skuDetailsLiveData: LiveData<SkuDetails> = skuDetailsEvent

    /** The subscription plans the billing service offers, once loaded. */
    var skuDetailsList: List<SkuDetails>? = null

    val alertEvent = MutableLiveData<String?>()
    /**
     * Only non-null alerts are forwarded, so setting alertEvent to null removes nothing already
     * shown. The mediator follows alertEvent only while it has an active observer.
     */
    val alertLiveData: LiveData<String> = MediatorLiveData<String>().apply {
        addSource(alertEvent) { if (it != null) value = it }
    }

    /** Message for the user-list screen; null is none. */
    val messageEvent = MutableLiveData<String?>()
    val messageLiveData: LiveData<String?> = messageEvent

    val infoEvent = MutableLiveData<String?>()

    /** Destinations where the drawer is unlocked. */
    @JvmField
    val homeFragmentId: LiveData<List<Int>> = MutableLiveData(listOf(R.id.homeFragment))

    /**
     * These hand out the live sets, not copies, so whatever a caller adds or removes changes what
     * buildAnalysis and the caches read.
     */
    fun getFollowers(): MutableSet<UserInfo> = followers
    fun getFollowings(): MutableSet<UserInfo> = followings
    fun getBesties(): MutableSet<UserInfo> = besties
    fun getUserPosts(): MutableSet<Post> = userPosts
    fun getInboxMessagesUsers(): MutableSet<UserInfo> = inboxMessagesUsers
    fun getActivitiesUsers(): MutableSet<UserInfo> = activitiesUsers

    /** After an analysis: the picture URLs of the first 100 followers. */
    fun getFollowerPictureUrls(): MutableList<String> = followerPictureUrls

    fun getProgressTotal(): Int = progressTotal
    fun setProgressTotal(value: Int) {
        progressTotal = value
    }

    fun getProgressCount(): Int = progressCount
    fun setProgressCount(value: Int) {
        progressCount = value
    }

    /** Shows the initial state; without a session, asks for the login. */
    suspend fun loadUserData() {
        setPageInitialStateSuspend()
        // LiveData values may only be set on the main thread, and this suspend function may run on
        // any dispatcher.
        if (!preferences.isLoggedIn()) withContext(Dispatchers.Main) { loginEvent.value = Unit }
    }

    /** Starts the analysis, once per view model and only with a session. */
    suspend fun analyzeProfile() {
        setPageInitialStateSuspend()
        // The test and the assignment of analysisJob both run on the main thread, so two calls
        // cannot both see null and start two runs.
        withContext(Dispatchers.Main) {
            if (analysisJob == null && preferences.isLoggedIn()) {
                analysisJob = AnalyzeProfileLambda(this@HomeViewModel).invoke()
            }
        }
    }

    /** True when the saved user cache is older than its lifetime (or was never saved). */
    fun cacheExpired(): Boolean =
        System.currentTimeMillis() - preferences.latestUserCacheTime > USER_CACHE_TTL_MS

    /** The signed-in user's saved cache while it is fresh. */
    private suspend fun freshUserCache(): UserCache? =
        if (cacheExpired()) null else userCache.getUserCache(preferences.getUserId())

    /**
     * Loads the user's posts from maxId on, from the fresh cache when there is one. more marks a
     * call that continues an earlier one: it neither reads the cache nor counts a step.
     */
    suspend fun fetchUserPosts(maxId: String?, more: Boolean) {
        // When more is false and the cache is fresh, the cached posts are taken whole and maxId is
        // ignored.
        val cached = if (more) null else freshUserCache()?.posts
        if (cached != null) {
            userPosts.addAll(cached)
        } else {
            var next = maxId
            // Paging stops on the last page, once MAX_POSTS are held, or at the first failed page,
            // which keeps what was read. The limit is checked only between whole pages: with pages
            // of 18 posts, paging stops after the third page, holding 54.
            do {
                val page = instagramApiRepository.getUserPosts(preferences.getUserId(), next).orLogged() ?: break
                userPosts.addAll(page.items)
                next = page.nextMaxId
            } while (next != null && userPosts.size < MAX_POSTS)
        }
        // Shown with the next step, once the total is known
        if (!more) withContext(Dispatchers.Main) { progressCount++ }
    }

    /**
     * Followers, followings and besties all go through fetchUsers. Only the cache field and the
     * page call differ, and besties take no user id.
     */
    suspend fun fetchFollowers(maxId: String?, more: Boolean) =
        fetchUsers(followers, maxId, more, { it.followerUsers }) {
            instagramApiRepository.getFollowers(preferences.getUserId(), it)
        }

    suspend fun fetchFollowings(maxId: String?, more: Boolean) =
        fetchUsers(followings, maxId, more, { it.followingsUsers }) {
            instagramApiRepository.getFollowings(preferences.getUserId(), it)
        }

    suspend fun fetchBesties(maxId: String?, more: Boolean) =
        fetchUsers(besties, maxId, more, { it.bestiesUsers }) { instagramApiRepository.getBesties(it) }

    /** Like fetchUserPosts for one paged user list. */
    private suspend fun fetchUsers(
        target: MutableSet<UserInfo>,
        maxId: String?,
        more: Boolean,
        fromCache: (UserCache) -> Set<UserInfo>?,
        loadPage: suspend (String?) -> Result<UsersResponse>
    ) {
        val cached = if (more) null else freshUserCache()?.let(fromCache)
        if (cached != null) {
            target.addAll(cached)
        } else {
            var next = maxId
            // Unlike posts, these lists page until no next id comes back and have no size limit. A
            // failed page ends the loop, and the step still counts.
            do {
                val page = loadPage(next).orLogged() ?: break
                target.addAll(page.users)
                next = page.nextMaxId
            } while (next != null)
        }
        if (!more) stepDone()
    }

    /** Shows the signed-in user; a failure that ended the session asks for the login. */
    suspend fun fetchLoginUserInfo() {
        // The call runs on the caller's dispatcher, and only the LiveData work moves to the main
        // thread. A failure while the session is still active changes nothing on screen.
        val response = instagramApiRepository.getLoginUserInfo().orLogged()
        withContext(Dispatchers.Main) {
            if (response != null) {
                LoginUserInfoLambda(this@HomeViewModel, response.userInfo).invoke()
            } else if (!preferences.isLoggedIn()) {
                loginEvent.value = Unit
            }
        }
    }

    /** The story row: the "add story" section, then the tray. */
    suspend fun fetchStories() {
        val tray = instagramApiRepository.getStoryTray().orLogged()
        if (tray != null) withContext(Dispatchers.Main) {
            // A failed tray or a null state leaves the row as it was, and the step counts either
            // way.
            analysisState.value =
                analysisState.value?.copy(storyItems = listOf(StoryItemResponse.createSection()) + tray)
        }
        stepDone()
    }

    /**
     * Counts one step per post, after all its comment pages have been read; fetchPostComments
     * called alone counts no step.
     */
    suspend fun fetchUserPostComments(post: Post) {
        fetchPostComments(post)
        stepDone()
    }

    /** Counts the comments each user left on the post. */
    suspend fun fetchPostComments(post: Post) {
        var next: String? = null
        do {
            val page = instagramApiRepository.getPostComments(post.id, next).orLogged() ?: break
            // Comments without a user are skipped, and three comments by one user on this post add
            // 3.
            count(commentCounts, page.comments.mapNotNull { it.user })
            next = page.nextMaxId
        } while (next != null)
    }

    /** Counts the post's likers. */
    suspend fun fetchUserPostLikers(post: Post) {
        // Each liker adds 1 per post, so someone who liked four posts ends at 4. A failed call
        // counts nothing, but the step still counts.
        instagramApiRepository.getPostLikers(post.id).orLogged()?.let { count(likeCounts, it) }
        stepDone()
    }

    private fun count(counts: HashMap<String, Interaction>, users: List<UserInfo>) = synchronized(counts) {
        // Locked on the map itself because several posts may be counted at once. Each hit stores a
        // new Interaction with the latest UserInfo and count + 1, so a count of 2 becomes 3 and a
        // new id starts at 1.
        for (user in users) counts[user.id] = Interaction(user, (counts[user.id]?.count ?: 0) + 1)
    }

    suspend fun fetchInboxMessages() {
        instagramApiRepository.getInboxUsers().orLogged()?.let { inboxMessagesUsers.addAll(it) }
        stepDone()
    }

    suspend fun fetchActivitiesUsers() {
        instagramApiRepository.getActivityUsers().orLogged()?.let { activitiesUsers.addAll(it) }
        stepDone()
    }

    /**
     * Saves the followers as the signed-in user's followers cache when there is none yet: the
     * list later analyses compare with for gained and lost followers.
     */
    suspend fun cacheLoginUserIfMissing() {
        val userId = preferences.getUserId()
        // Saved only when followers is non-empty, so a run whose follower fetch failed cannot
        // store an empty baseline that would later mark every follower as gained. It is also saved
        // only when no baseline exists, so the first saved list stays the point that gained and
        // lost are measured from.
        if (followers.isNotEmpty() && !followersCacheRepository.hasFollowersCache(userId)) {
            followersCacheRepository.saveFollowersCache(userId, FollowersCache(userId, followers.toSet()))
        }
    }

    /** Puts the analysis lists into the page state. */
    suspend fun buildAnalysis() {
        val userId = preferences.getUserId()
        val premium = preferences.getPremium()
        // Null when no baseline was ever saved; that null turns the gained list off below.
        val cachedFollowers = followersCacheRepository.getFollowersCache(userId)?.followerUsers
        // The followings of the previous run (before refreshCache saves this run's)
        val cachedFollowings = userCache.getUserCache(userId)?.followingsUsers.orEmpty()
        // Id sets make the membership tests below constant time and match accounts by id alone, so
        // an account whose other fields changed still counts as the same.
        val followerIds = followers.mapTo(HashSet()) { it.id }
        val followingIds = followings.mapTo(HashSet()) { it.id }
        val cachedFollowerIds = cachedFollowers.orEmpty().mapTo(HashSet()) { it.id }

        // Sorted while holding the lock so that no counter still running changes the map mid-read;
        // toSet keeps the sorted order because it builds a LinkedHashSet.
        val likeInteractions = synchronized(likeCounts) {
            likeCounts.values.sortedWith(InteractionCountComparator<Interaction>())
        }.toSet()
        val commentInteractions = synchronized(commentCounts) {
            commentCounts.values.sortedWith(InteractionCountReverseComparator<Interaction>())
        }.toSet()
        // Those who like the posts most without following
        val topLikers = likeInteractions.map { it.userInfo }.filter { it.id !in followerIds }.take(TOP_LIKERS).toSet()
        // topLikers holds the first five accounts, in likeInteractions' order, that do not follow
        // the user. They go with the followers, activity users, besties and both interaction sets
        // into createUniqueList to make the stalker list.
        val stalkers = clockProvider.createUniqueList(
            userId, followers, activitiesUsers, besties, topLikers, likeInteractions, commentInteractions
        )
        val profileVisitors = profileVisitors(userId, likeInteractions, commentInteractions)
        // With no baseline, gained stays empty; otherwise a first run would show every current
        // follower as gained. Example: baseline {a, b} and followers now {a, c} give gained {c}.
        val gained = if (cachedFollowers == null) emptyList() else followers.filter { it.id !in cachedFollowerIds }
        // lost is the baseline minus today's followers, so in the same example it is {b}. The
        // expression below gathers baseline followers and previous followings that are now in
        // neither current list. Example: baseline {a, b}, previous followings {b, c}, followers
        // {a} and no followings give b and c, each kept once by id and flagged fake.
        val lost = cachedFollowers.orEmpty().filter { it.id !in followerIds }
        // Accounts gone from both sides since last time, as a block does; a guess, hence fake
        val fakeBlockers = (cachedFollowers.orEmpty() + cachedFollowings)
            .filter { it.id !in followerIds && it.id !in followingIds }
            .distinctBy { it.id }
            .map { it.copy(fake = true) }

        withContext(Dispatchers.Main) {
            // notFollowers are followings that do not follow back, and notFollowings are followers
            // the user does not follow. A null state stores nothing.
            analysisState.value = analysisState.value?.copy(
                profileVisitors = profileVisitors,
                notFollowers = followings.filter { it.id !in followerIds },
                notFollowings = followers.filter { it.id !in followingIds },
                fakeBlockers = fakeBlockers,
                stalkers = stalkers,
                followersLost = teasers(lost, premium),
                followersGained = teasers(gained, premium)
            )
        }
    }

    /**
     * The saved profile visitors while they are fresh; else the latest people seen around the
     * account (activity, messages, comments, likes), saved for the next runs.
     */
    private suspend fun profileVisitors(
        userId: String,
        likeInteractions: Set<Interaction>,
        commentInteractions: Set<Interaction>
    ): List<UserInfo> {
        // One timestamp serves both the freshness test and the saved date. Example: a cache from
        // 20 hours ago is under VISITORS_TTL_MS and comes back unchanged, whatever this run
        // collected.
        val now = System.currentTimeMillis()
        val cache = visitorsCacheRepository.loadCache(userId)
        if (cache != null && now - cache.date < VISITORS_TTL_MS) return cache.profileVisitors
        // Order decides who is kept: activity users first, then inbox, comment and like users, in
        // their sorted order. distinctBy keeps each id's first appearance, the signed-in user is
        // dropped, and at most MAX_VISITORS remain.
        val visitors = (activitiesUsers + inboxMessagesUsers +
                commentInteractions.map { it.userInfo } + likeInteractions.map { it.userInfo })
            .filter { it.id != userId }
            .distinctBy { it.id }
            .take(MAX_VISITORS)
        // Saved with now, so runs within the next 24 hours return exactly this list.
        visitorsCacheRepository.saveCache(userId, ProfileVisitorsCache(userId, visitors, now))
        return visitors
    }

    /** Non-premium users get the gained and lost followers as teaser (fake) entries. */
    private fun teasers(users: List<UserInfo>, premium: Boolean): List<UserInfo> =
        users.map { it.copy(fake = !premium) }

    /** Saves this run's data as the user cache. */
    suspend fun refreshCache() {
        // Run this after buildAnalysis, which reads the followings of the previous save that this
        // one replaces.
        saveUserCacheSuspend()
    }

    /** Publishes the finished analysis. */
    fun refreshAnalysis() {
        // Sets the value directly, so call it on the main thread; a null state stays null.
        analysisState.value = analysisState.value?.copy(analyzeCompleted = true, analyzePercent = 100)
    }

    /** Counts a finished step and shows the progress in percent. */
    private suspend fun stepDone() = withContext(Dispatchers.Main) {
        // Example: 5 of 12 steps gives 500 / 12 = 41 by integer division. coerceAtLeast(1) keeps
        // an unset total of 0 from dividing by zero, and coerceAtMost(100) caps extra steps, so 13
        // of 12 shows 100.
        progressCount++
        updateAnalyzePercentSuspend((progressCount * 100 / progressTotal.coerceAtLeast(1)).coerceAtMost(100))
    }

    /**
     * A failed Result becomes null after its message, or an empty string when it has none, is
     * logged, so each step treats a failure like an empty answer and carries on.
     */
    private fun <T> Result<T>.orLogged(): T? = getOrElse {
        logError(it.message ?: "")
        null
    }

    fun updatePremium(premium: Boolean) {
        preferences.setPremium(premium)
        profileState.value = profileState.value?.copy(premium = premium) ?: UserState(premium = premium)
        analysisState.value = analysisState.value?.let {
            // Recomputing the flag clears fake on the gained and lost followers after a purchase
            // and sets it again on a downgrade; a missing analysis state stays null.
            it.copy(
                premium = premium,
                followersLost = teasers(it.followersLost, premium),
                followersGained = teasers(it.followersGained, premium)
            )
        }
    }

    fun openAnalysis(title: String, analyzeType: Int) = openUserList(title, analyzeType)

    /** Opens the list of the analyze type once the analysis is done. */
    fun openUserList(title: String, analyzeType: Int) {
        // Until the analysis completes, only the pending event fires; nothing is handed over and
        // there is no navigation.
        val analysis = analysisState.value
        if (analysis == null || !analysis.analyzeCompleted) {
            analysisPendingEvent.value = Unit
            return
        }
        // The list travels through a static field of UserListFragment rather than the bundle, so
        // it is set before the navigation event fires. Any type outside 1 to 6 opens the gained
        // followers.
        UserListFragment.cachedUserList = when (analyzeType) {
            1 -> analysis.profileVisitors
            2 -> analysis.stalkers
            3 -> analysis.fakeBlockers
            4 -> analysis.notFollowers
            5 -> analysis.notFollowings
            6 -> analysis.followersLost
            else -> analysis.followersGained
        }
        navigationEvent.value = NavigationCommand(
            R.id.userListFragment,
            bundleOf("UserListArguments" to UserListArguments(title, analyzeType))
        )
    }

    fun openSubscriptions() {
        navigationEvent.value = NavigationCommand(R.id.subscriptionsFragment)
    }

    /** Goes back from a user list or the subscriptions. */
    fun navigateBack() {
        navigateBackEvent.value = Unit
    }

    /** A masked row was tapped: the subscriptions show it. */
    fun retry() = openSubscriptions()

    /** Starts the purchase of the plan with this product id. */
    fun purchase(productId: String) {
        // Nothing happens before the plans load or when no plan has this sku; otherwise the first
        // match is sent.
        skuDetailsList?.firstOrNull { it.sku == productId }?.let { skuDetailsEvent.value = it }
    }

    /** Ends the session and restarts the app. */
    fun logout() {
        // The session is cleared before the event fires, so observers reacting to it already see
        // no session.
        preferences.clear()
        finishedEvent.value = Unit
    }

    companion object {
        /**
         * 60 × 60 × 1000 = 3,600,000 ms, or one hour, and VISITORS_TTL_MS is 24 times that.
         */
        const val USER_CACHE_TTL_MS = 60 * 60 * 1000L
        const val VISITORS_TTL_MS = 24 * 60 * 60 * 1000L
        const val MAX_POSTS = 50
        const val MAX_VISITORS = 10
        const val TOP_LIKERS = 5
    }
}
