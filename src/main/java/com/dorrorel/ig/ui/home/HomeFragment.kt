/*
 * Shows the home screen: a horizontal story strip and a stats layout, both fed by one observer on
 * the activity-scoped HomeViewModel's analysisLiveData. Each emitted item is bound into the layout
 * as stats, and its storyItems are submitted to the injected StoryAdapter. Eight views each get a
 * HomeFragmentClickListener holding this fragment and its own index from 0 to 7.
 */
package com.dorrorel.ig.ui.home

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.dorrorel.ig.R
import dagger.hilt.android.AndroidEntryPoint
import app.binding.FollowerStatsBinding as FragmentHomeBinding
import app.home.HiltBaseFragment
import app.home.HomeFragmentClickListener
import app.home.StoryClickCallback
import app.home.StoryLongClickCallback
import javax.inject.Inject
import app.story.ui.StoryAdapter
import util.observeData

@AndroidEntryPoint
class HomeFragment : HiltBaseFragment<FragmentHomeBinding>() {

    /**
     * Hilt injects this before onViewCreated runs; reading it any earlier throws, since the
     * property is lateinit.
     */
    @Inject
    lateinit var storyListAdapter: StoryAdapter

    /**
     * Scoped to the host activity, so fragments there that use activityViewModels, such as
     * SubscriptionsFragment, share this instance and its data.
     */
    val homeViewModel: HomeViewModel by activityViewModels()

    override fun getLayoutId() = R.layout.fragment_home

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        with(getBinding()) {
            with(recyclerView) {
                // Horizontal with reverseLayout false, so story items run left to right in list
                // order.
                layoutManager = LinearLayoutManager(
                    requireContext(),
                    LinearLayoutManager.HORIZONTAL,
                    false,
                )

                adapter = storyListAdapter
            }

            storyListAdapter.apply {
                onStoryClick = StoryClickCallback(this@HomeFragment)
                onAddStoryClick = StoryLongClickCallback(this@HomeFragment)
            }

            // Tied to viewLifecycleOwner, so updates stop when the view is destroyed and never
            // reach a stale binding.
            homeViewModel.analysisLiveData.observeData(viewLifecycleOwner) {
                with(getBinding()) {
                    setStats(it)
                    // Applies the bound stats now instead of on the next frame, so the numbers
                    // change together with the story list submitted below.
                    executePendingBindings()
                }
                storyListAdapter.submitList(it.storyItems)
            }

            with(getBinding()) {
                // The index is all that separates these eight listeners: menu 0, profile visitors
                // 1, and the six follower tiles 2 to 7 in the order below.
                imageButtonMenu.setOnClickListener(
                    HomeFragmentClickListener(
                        this@HomeFragment,
                        0,
                    ),
                )

                relativeLayoutProfileVisitors.setOnClickListener(
                    HomeFragmentClickListener(
                        this@HomeFragment,
                        1,
                    ),
                )

                frameLayoutSecretStalkers.setOnClickListener(
                    HomeFragmentClickListener(
                        this@HomeFragment,
                        2,
                    ),
                )

                frameLayoutMyBlockers.setOnClickListener(
                    HomeFragmentClickListener(
                        this@HomeFragment,
                        3,
                    ),
                )

                frameLayoutGainedFollowers.setOnClickListener(
                    HomeFragmentClickListener(
                        this@HomeFragment,
                        4,
                    ),
                )

                frameLayoutLostFollowers.setOnClickListener(
                    HomeFragmentClickListener(
                        this@HomeFragment,
                        5,
                    ),
                )

                frameLayoutNotFollowers.setOnClickListener(
                    HomeFragmentClickListener(
                        this@HomeFragment,
                        6,
                    ),
                )

                frameLayoutNotFollowBack.setOnClickListener(
                    HomeFragmentClickListener(
                        this@HomeFragment,
                        7,
                    ),
                )
            }
        }
    }

    companion object {
        /** Read by HomeFragmentClickListener; no tile depends on it. */
        const val initialPosition = 0
    }
}
