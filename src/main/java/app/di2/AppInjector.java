package app.di2;

import com.dorrorel.ig.App;

/**
 * Injects the application's fields.
 */
public interface AppInjector {
    void injectApp(App app);
}
