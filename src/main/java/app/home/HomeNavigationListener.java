/*
 * Runs on every navigation change. It sets the action bar title from the destination's label. It
 * unlocks the drawer only on destinations listed in the view model's home fragment ids and locks
 * it closed everywhere else.
 */
package app.home;

import android.os.Bundle;

import androidx.drawerlayout.widget.DrawerLayout;

import androidx.appcompat.app.ActionBar;

import com.dorrorel.ig.ui.home.HomeActivity;


import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

public final class HomeNavigationListener implements NavController.OnDestinationChangedListener {
    public final HomeActivity activity;

    public HomeNavigationListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final void onDestinationChanged(NavController host, NavDestination destination, Bundle bundle) {
        HomeActivity homeActivity = this.activity;
        int defaultValue = HomeActivity.DEFAULT_VALUE;
        ActionBar actionBar = homeActivity.getSupportActionBar();
        if (actionBar != null) {
            // String.valueOf turns a missing label into the text "null" instead of throwing.
            actionBar.setTitle(String.valueOf(destination.getLabel()));
        }
        // homeFragmentId must already hold a collection. The destination id is boxed so that
        // contains compares it with the collection's Integer elements.
        if (homeActivity.getViewModel().homeFragmentId.getValue().contains(Integer.valueOf(destination.getId()))) {
            homeActivity.getBinding().drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        } else  {
            // Locked closed means the drawer can neither be swiped open nor left showing on
            // non-home screens.
            homeActivity.getBinding().drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
    }
}
