package app.home;

import android.view.View;

import com.dorrorel.ig.R;
import com.dorrorel.ig.ui.home.HomeFragment;
import com.dorrorel.ig.ui.home.HomeViewModel;

import extensions.LiveDataExtensionsKt;

/**
 * kind picks the home tile; values 0 to 6 have their own case, and anything else falls to the
 * not-follow-back branch.
 */
public final class HomeFragmentClickListener implements View.OnClickListener {

    public final int kind;
    public final HomeFragment fragment;

    public HomeFragmentClickListener(final HomeFragment fragment, final int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        // Tile kinds and view-model codes differ: visitors and blockers open an analysis with 1
        // and 3, while the list tiles pass 2, 7, 6, 4 and 5.
        switch (kind) {

            // Sync Event
            case 0:
                final HomeFragment syncFragment = this.fragment;
                int syncPosition = HomeFragment.initialPosition;
                // Sync skips handleClick and only passes null to syncEvent.
                syncFragment.getHomeViewModel().syncEvent.setValue(null);
                break;

            // Profile Visitors
            case 1:
                final HomeFragment HomeFragment2 = this.fragment;
                int visitorsPosition = HomeFragment.initialPosition;
                // handleClick runs before navigation for every tile except sync.
                LiveDataExtensionsKt.handleClick(view);
                final HomeViewModel homeViewModel = HomeFragment2.getHomeViewModel();
                String s = HomeFragment2.getString(R.string.profile_visitors);
                homeViewModel.openAnalysis(s, 1);
                break;

            // Secret Stalkers
            case 2:
                final HomeFragment HomeFragment3 = this.fragment;
                int stalkersPosition = HomeFragment.initialPosition;
                LiveDataExtensionsKt.handleClick(view);
                final HomeViewModel homeViewModel2 = HomeFragment3.getHomeViewModel();
                String s2 = HomeFragment3.getString(R.string.secret_stalkers_single);
                homeViewModel2.openUserList(s2, 2);
                break;

            // My Blockers
            case 3:
                final HomeFragment HomeFragment4 = this.fragment;
                int blockersPosition = HomeFragment.initialPosition;
                LiveDataExtensionsKt.handleClick(view);
                final HomeViewModel homeViewModel3 = HomeFragment4.getHomeViewModel();
                String s3 = HomeFragment4.getString(R.string.my_blockers_single);
                homeViewModel3.openAnalysis(s3, 3);
                break;

            // NewFollowers
            case 4:
                final HomeFragment HomeFragment5 = this.fragment;
                int gainedPosition = HomeFragment.initialPosition;
                LiveDataExtensionsKt.handleClick(view);
                final HomeViewModel homeViewModel4 = HomeFragment5.getHomeViewModel();
                String string = HomeFragment5.getString(R.string.gained_followers_single);
                homeViewModel4.openUserList(string, 7);
                break;

            // Lost Followers
            case 5:
                final HomeFragment lastPosition6 = this.fragment;
                int lostPosition = HomeFragment.initialPosition;
                LiveDataExtensionsKt.handleClick(view);
                final HomeViewModel homeViewModel5 = lastPosition6.getHomeViewModel();
                String s4 = lastPosition6.getString(R.string.lost_followers_single);
                homeViewModel5.openUserList(s4, 6);
                break;

            // Not Followers
            case 6:
                final HomeFragment homeFragment = this.fragment;
                int notFollowersPosition = HomeFragment.initialPosition;
                LiveDataExtensionsKt.handleClick(view);
                final HomeViewModel homeViewModel6 = homeFragment.getHomeViewModel();
                // Not followers passes 4 and the default branch passes 5; keep each code paired
                // with its string resource when reordering cases.
                String s5 = homeFragment.getString(R.string.not_followers_single);
                homeViewModel6.openUserList(s5, 4);
                break;

            // Not follow back
            default:
                final HomeFragment HomeFragment6 = this.fragment;
                int notFollowBackPosition = HomeFragment.initialPosition;
                LiveDataExtensionsKt.handleClick(view);
                final HomeViewModel homeViewModel7 = HomeFragment6.getHomeViewModel();
                String s6 = HomeFragment6.getString(R.string.not_follow_back_single);
                homeViewModel7.openUserList(s6, 5);
                break;
        }
    }
}
