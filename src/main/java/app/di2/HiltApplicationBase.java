package app.di2;

import android.app.Application;

import app.holder.ComponentOwner;

import com.dorrorel.ig.App;

import dagger.hilt.android.internal.managers.d_2;
import dagger.hilt.android.internal.managers.e_2;

/**
 * The cast in onCreate requires componentManager.f() to return an AppInjector, and the application
 * itself must be an App.
 */
public abstract class HiltApplicationBase extends Application implements ComponentOwner {
    public final d_2 componentManager = new d_2(new e_2() {});

    @Override
    public final Object generatedComponent() {
        return componentManager.f();
    }

    @Override
    public void onCreate() {
        // fields of the application are injected before the rest of start-up runs
        ((AppInjector) componentManager.f()).injectApp((App) this);
        super.onCreate();
    }
}
