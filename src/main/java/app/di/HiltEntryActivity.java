/*
 * Gives entry activities Hilt-style injection. The constructor registers inject() to run once a
 * context is available. inject() fetches this activity's ActivityComponent and calls the injector
 * for its concrete class. getDefaultViewModelProviderFactory wraps the default factory so view
 * models come from the graph. The component manager is created lazily, once per activity.
 */
package app.di;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import base.BaseActivity;

import com.dorrorel.ig.ui.login.LoginActivity;
import com.dorrorel.ig.ui.splash.SplashActivity;
import com.dorrorel.ig.ui.story.StoryActivity;
import com.dorrorel.ig.ui.welcome.WelcomeActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Hilt-style base of the entry-point activities other than HomeActivity (which has
 * HiltBaseActivity): injects the activity through its ActivityComponent on the first context
 * callback and creates view models with the graph's factory.
 */
public abstract class HiltEntryActivity<DB extends ViewDataBinding> extends BaseActivity<DB>
        implements GeneratedComponentManager<Object> {

    /**
     * Volatile so the double-checked creation in generatedComponent publishes a fully built
     * manager to other threads.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Makes every inject() call after the first do nothing.
     */
    private boolean injected = false;

    public HiltEntryActivity() {
        // Runs during ComponentActivity.onCreate, so fields are injected before any code that
        // follows super.onCreate.
        addOnContextAvailableListener(context -> inject());
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // Checked again inside the lock, so two threads racing here still create only one
                // manager.
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            ActivityComponent component = (ActivityComponent) generatedComponent();
            // An activity of none of these classes gets no injection, and injected stays true, so
            // later calls do nothing either.
            if (this instanceof WelcomeActivity) {
                component.injectWelcomeActivity((WelcomeActivity) this);
            } else if (this instanceof SplashActivity) {
                component.injectSplashActivity((SplashActivity) this);
            } else if (this instanceof LoginActivity) {
                component.injectLoginActivity((LoginActivity) this);
            } else if (this instanceof StoryActivity) {
                component.injectStoryActivity((StoryActivity) this);
            }
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory: Hilt's factory builds the graph's view models and hands
        // the rest to the wrapped one.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
