package app.home;

import com.dorrorel.ig.ui.home.HomeActivity;

/**
 * Hilt injector.
 */
public interface HomeActivityInjector {

    /**
     * Injects the activity.
     *
     * @param homeActivity Activity to inject
     */
    void injectHomeActivity(HomeActivity homeActivity);
}
