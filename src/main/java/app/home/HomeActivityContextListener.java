/*
 * Performs the one-time Hilt injection of an activity as soon as its context becomes available.
 * The HiltBaseActivity constructor registers it, and it shares that activity's injected flag.
 */
package app.home;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.dorrorel.ig.ui.home.HomeActivity;

/**
 * Injects HomeActivity once its context is available.
 */
public class HomeActivityContextListener implements OnContextAvailableListener {
    public final HiltBaseActivity activity;

    public HomeActivityContextListener(final HiltBaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Injects the activity.
     */
    @Override
    public void onContextAvailable(final Context context) {
        if (!this.activity.injected) {
            // The flag is set before the injector call, so any repeated context callback skips
            // injection.
            this.activity.injected = true;
            ((HomeActivityInjector) this.activity.generatedComponent()).injectHomeActivity((HomeActivity) this.activity);
        }
    }
}
