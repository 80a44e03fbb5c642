package app.di;

import android.app.Application;

import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;

import com.dorrorel.ig.App;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;

/**
 * The cast in onCreate requires componentManager.generatedComponent() to return an AppInjector, and the application
 * itself must be an App.
 */
public abstract class HiltApplicationBase extends Application implements GeneratedComponentManager<Object> {
    public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
            return new ApplicationComponentImpl(new ApplicationContextModule(HiltApplicationBase.this), null);
        }
    });

    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        // fields of the application are injected before the rest of start-up runs
        ((AppInjector) componentManager.generatedComponent()).injectApp((App) this);
        super.onCreate();
    }
}
