package app.home;

import android.os.Bundle;

import app.binding.NavigationDrawerBinding;

import appbar.TitleBar;

import com.dorrorel.ig.ui.home.HomeActivity;

import java.util.List;

import navigation.Destination;
import navigation.NavigationHost;

public final class HomeNavigationListener implements NavigationHost.DestinationListener {
    public final HomeActivity activity;

    public HomeNavigationListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final void onDestinationChanged(NavigationHost host, Destination destination, Bundle bundle) {
        HomeActivity homeActivity = this.activity;
        int defaultValue = HomeActivity.DEFAULT_VALUE;
        TitleBar actionBar = homeActivity.w();
        if (actionBar != null) {
            // String.valueOf turns a null label into the text "null" instead of throwing.
            actionBar.setTitle(String.valueOf(destination.label));
        }
        // The list must be set; the drawer is unlocked (0) on listed destinations and locked
        // closed (1) everywhere else.
        if (((List) homeActivity.getViewModel().homeFragmentId.getValue()).contains(Integer.valueOf(destination.id))) {
            ((NavigationDrawerBinding) homeActivity.getBinding()).drawerLayout.setDrawerLockMode(0);
        } else  {
            ((NavigationDrawerBinding) homeActivity.getBinding()).drawerLayout.setDrawerLockMode(1);
        }
    }
}
