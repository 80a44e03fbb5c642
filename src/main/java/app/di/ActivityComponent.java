/*
 * Component for one activity. Its Hilt interfaces expose the view model factory inputs and the
 * fragment component builder, while HomeActivityInjector and the four inject methods fill each
 * activity's fields. HiltEntryActivity.inject chooses among the four by the activity's class.
 */
package app.di;

import app.home.HomeActivityInjector;

import com.dorrorel.ig.ui.login.LoginActivity;
import com.dorrorel.ig.ui.splash.SplashActivity;
import com.dorrorel.ig.ui.story.StoryActivity;
import com.dorrorel.ig.ui.welcome.WelcomeActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Per-activity component: view model factory inputs, the fragment builder and one injector per
 * activity.
 */
public abstract class ActivityComponent
        implements dagger.hilt.android.components.ActivityComponent, GeneratedComponent,
        DefaultViewModelFactories.ActivityEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        HomeActivityInjector {

    /**
     * A new entry activity needs its own method here and a branch in HiltEntryActivity.inject, or
     * its fields stay unset.
     */
    public abstract void injectStoryActivity(StoryActivity activity);

    public abstract void injectWelcomeActivity(WelcomeActivity activity);

    public abstract void injectSplashActivity(SplashActivity activity);

    public abstract void injectLoginActivity(LoginActivity activity);

    public interface Factory extends dagger.hilt.android.internal.builders.ActivityComponentBuilder {
    }
}
