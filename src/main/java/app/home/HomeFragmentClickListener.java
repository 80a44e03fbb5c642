/*
 * Dispatches clicks on the home screen tiles to HomeViewModel according to a kind code. Kind 0
 * opens the drawer by posting to openDrawerEvent. Every other kind first calls handleClick on the
 * clicked view, then asks the view model to open either the analysis screen or a user-list screen.
 * Each such request carries a localized title and a numeric list type. Titles are resolved through
 * the fragment's getString, so the fragment must be attached when a tile is clicked.
 */
package app.home;

import android.view.View;

import com.dorrorel.ig.R;
import com.dorrorel.ig.ui.home.HomeFragment;
import com.dorrorel.ig.ui.home.HomeViewModel;

import extensions.LiveDataExtensionsKt;

public final class HomeFragmentClickListener implements View.OnClickListener {

    /**
     * Values 0 to 6 each select one tile. Any other value falls to the default branch and opens
     * the not-follow-back list.
     */
    public final int kind;
    public final HomeFragment fragment;

    public HomeFragmentClickListener(final HomeFragment fragment, final int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        switch (kind) {

            // Open the drawer
            case 0:
                final HomeFragment drawerFragment = this.fragment;
                int drawerPosition = HomeFragment.initialPosition;
                // The drawer tile skips handleClick and only passes null to openDrawerEvent.
                drawerFragment.getHomeViewModel().openDrawerEvent.setValue(null);
                break;

            // Profile Visitors
            case 1:
                final HomeFragment visitorsFragment = this.fragment;
                int visitorsPosition = HomeFragment.initialPosition;
                // handleClick runs before navigation for every tile except the drawer.
                LiveDataExtensionsKt.handleClick(view);
                final HomeViewModel visitorsViewModel = visitorsFragment.getHomeViewModel();
                String visitorsTitle = visitorsFragment.getString(R.string.profile_visitors);
                // Visitors are one of two tiles, with blockers, that open the analysis screen
                // rather than a user list. The second argument is the type code passed on, here 1.
                visitorsViewModel.openAnalysis(visitorsTitle, 1);
                break;

            // Secret Stalkers
            case 2:
                final HomeFragment stalkersFragment = this.fragment;
                int stalkersPosition = HomeFragment.initialPosition;
                LiveDataExtensionsKt.handleClick(view);
                final HomeViewModel stalkersViewModel = stalkersFragment.getHomeViewModel();
                String stalkersTitle = stalkersFragment.getString(R.string.secret_stalkers_single);
                // Stalkers open a user list. Their type code, 2, happens to equal their kind.
                stalkersViewModel.openUserList(stalkersTitle, 2);
                break;

            // My Blockers
            case 3:
                final HomeFragment blockersFragment = this.fragment;
                int blockersPosition = HomeFragment.initialPosition;
                LiveDataExtensionsKt.handleClick(view);
                final HomeViewModel blockersViewModel = blockersFragment.getHomeViewModel();
                String blockersTitle = blockersFragment.getString(R.string.my_blockers_single);
                // Blockers open the analysis screen like visitors, with type code 3.
                blockersViewModel.openAnalysis(blockersTitle, 3);
                break;

            // NewFollowers
            case 4:
                final HomeFragment gainedFragment = this.fragment;
                int gainedPosition = HomeFragment.initialPosition;
                LiveDataExtensionsKt.handleClick(view);
                final HomeViewModel gainedViewModel = gainedFragment.getHomeViewModel();
                String gainedTitle = gainedFragment.getString(R.string.gained_followers_single);
                // From here on, type codes no longer follow kind codes. Kind 4 sends 7, kind 5
                // sends 6, kind 6 sends 4 and the default sends 5, so moving a case means carrying
                // both numbers along.
                gainedViewModel.openUserList(gainedTitle, 7);
                break;

            // Lost Followers
            case 5:
                final HomeFragment lostFragment = this.fragment;
                int lostPosition = HomeFragment.initialPosition;
                LiveDataExtensionsKt.handleClick(view);
                final HomeViewModel lostViewModel = lostFragment.getHomeViewModel();
                String lostTitle = lostFragment.getString(R.string.lost_followers_single);
                // Lost followers: kind 5 maps to list type 6.
                lostViewModel.openUserList(lostTitle, 6);
                break;

            // Not Followers
            case 6:
                final HomeFragment notFollowersFragment = this.fragment;
                int notFollowersPosition = HomeFragment.initialPosition;
                LiveDataExtensionsKt.handleClick(view);
                final HomeViewModel notFollowersViewModel = notFollowersFragment.getHomeViewModel();
                String notFollowersTitle = notFollowersFragment.getString(R.string.not_followers_single);
                // Not followers: kind 6 maps to list type 4.
                notFollowersViewModel.openUserList(notFollowersTitle, 4);
                break;

            // Not follow back
            default:
                final HomeFragment notFollowBackFragment = this.fragment;
                int notFollowBackPosition = HomeFragment.initialPosition;
                LiveDataExtensionsKt.handleClick(view);
                final HomeViewModel notFollowBackViewModel = notFollowBackFragment.getHomeViewModel();
                String notFollowBackTitle = notFollowBackFragment.getString(R.string.not_follow_back_single);
                // Not follow back, reached by any kind above 6 or below 0, maps to list type 5.
                notFollowBackViewModel.openUserList(notFollowBackTitle, 5);
                break;
        }
    }
}
