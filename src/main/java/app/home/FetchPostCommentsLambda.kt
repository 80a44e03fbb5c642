/*
 * A suspend function object that ignores its CoroutineScope and asks the view model to fetch
 * comments for its one post.
 */
package app.home

import com.dorrorel.ig.data.remote.model.instagram.posts.Post
import com.dorrorel.ig.ui.home.HomeViewModel
import kotlinx.coroutines.CoroutineScope

class FetchPostCommentsLambda(
    private val viewModel: HomeViewModel,
    private val post: Post
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.fetchPostComments(post)
    }
}
