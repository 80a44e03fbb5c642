/*
 * Gives a data-bound activity a lazily built Hilt activity component and routes default view-model
 * creation through Hilt's factory. The constructor registers a HomeActivityContextListener, which
 * performs the one-time injection once a context exists. That listener uses the component from
 * generatedComponent and the injected flag held here.
 */
package app.home;

import androidx.databinding.ViewDataBinding;

import base.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltBaseActivity<DB extends ViewDataBinding> extends BaseActivity<DB> implements GeneratedComponentManager {

    /**
     * Volatile so that the double-checked lock in generatedComponent publishes a fully built
     * manager to other threads.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock;
    /**
     * HomeActivityContextListener sets this before injecting, so injection runs at most once per
     * instance.
     */
    public boolean injected;

    public HiltBaseActivity() {
        this.componentLock = new Object();
        this.injected = false;
        addOnContextAvailableListener(new HomeActivityContextListener(this));
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        // Every caller gets its component through this one manager, however many threads race on
        // the first call.
        return this.componentManager.generatedComponent();
    }

    @Override
    public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
