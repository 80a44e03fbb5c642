package app.home;

import com.dorrorel.ig.ui.home.HomeFragment;

/**
 * Hilt injector.
 */
public interface HomeFragmentInjector {

    /**
     * Injects the fragment.
     *
     * @param homeFragment Fragment to inject
     */
    void injectHomeFragment(HomeFragment homeFragment);
}
