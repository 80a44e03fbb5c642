/*
 * Runs the whole profile analysis as one coroutine in the view model's scope and returns its Job.
 * It first fetches the user's posts to size the progress total, then fetches account data in
 * sequence. When the cache is still valid, it counts the per-post steps as done; otherwise it
 * fetches comments, then likers, for every post in parallel on IO. After building and possibly
 * caching the analysis, it keeps up to 100 follower pictures, clears the raw lists and refreshes
 * the analysis on the main thread.
 */
package app.home

import androidx.lifecycle.viewModelScope
import com.dorrorel.ig.ui.home.HomeViewModel
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AnalyzeProfileLambda(private val viewModel: HomeViewModel) : Function0<Job> {
    override fun invoke(): Job {
        val vm = viewModel
        var temp: MutableList<Deferred<Unit>>
        return vm.viewModelScope.launch {
            // The total starts at one so the post fetch counts as a step before the real size is
            // known; with 10 posts it then becomes 1 + 20 + 6 = 27.
            vm.setProgressTotal(1)
            vm.fetchUserPosts(null, false)
            // Each post is counted twice (comments and likers), plus six fixed steps
            vm.setProgressTotal(vm.getProgressTotal() + (vm.getUserPosts().size * 2) + 6)
            vm.fetchLoginUserInfo()
            vm.fetchStories()
            vm.fetchFollowers(null, false)
            vm.fetchFollowings(null, false)
            vm.fetchBesties(null, false)
            if (!vm.cacheExpired()) {
                vm.setProgressCount(vm.getProgressCount() + vm.getUserPosts().size * 2)
            } else {
                temp = ArrayList()
                for (post in vm.getUserPosts()) {
                    val job = vm.viewModelScope.async(Dispatchers.IO) {
                        vm.fetchUserPostComments(post)
                    }
                    temp.add(job)
                }
                // Every comment fetch finishes before any liker fetch starts, so the two phases
                // never overlap.
                temp.awaitAll()
                temp = ArrayList()
                for (post2 in vm.getUserPosts()) {
                    val deferred = vm.viewModelScope.async(Dispatchers.IO) {
                        vm.fetchUserPostLikers(post2)
                    }
                    temp.add(deferred)
                }
                temp.awaitAll()
            }
            vm.fetchInboxMessages()
            vm.fetchActivitiesUsers()
            vm.cacheLoginUserIfMissing()
            vm.buildAnalysis()
            if (vm.cacheExpired()) {
                withContext(Dispatchers.IO) {
                    vm.refreshCache()
                }
            }
            if (!vm.getFollowerPictureUrls().isEmpty()) {
                vm.getFollowerPictureUrls().clear()
            }
            // Keep the pictures of the first 100 followers only
            for (user in vm.getFollowers().take(100)) {
                vm.getFollowerPictureUrls().add(user?.profilePictureUrl ?: "")
            }
            // The raw lists are cleared only after the analysis and the follower pictures have
            // been taken from them.
            vm.getFollowers().clear()
            vm.getFollowings().clear()
            vm.getBesties().clear()
            vm.getUserPosts().clear()
            vm.getInboxMessagesUsers().clear()
            vm.getActivitiesUsers().clear()
            withContext(Dispatchers.Main) {
                vm.refreshAnalysis()
            }
        }
    }
}
