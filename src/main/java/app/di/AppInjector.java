/*
 * Field injection for App, which ApplicationComponent inherits.
 */
package app.di;

import com.dorrorel.ig.App;

/**
 * Injects the application's fields.
 */
public interface AppInjector {
    void injectApp(App app);
}
