/*
 * Component for one fragment: it exposes the view model factory inputs and fills each fragment's
 * fields through HomeFragmentInjector and four inject methods. HiltEntryFragment.inject picks the
 * method by the fragment's class.
 */
package app.di;

import app.home.HomeFragmentInjector;
import app.story.StoryFragment;
import app.story.StoryPageFragment;

import com.dorrorel.ig.ui.home.subscriptions.SubscriptionsFragment;
import com.dorrorel.ig.ui.home.userList.UserListFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Per-fragment component: view model factory inputs and one injector per fragment.
 */
public abstract class FragmentComponent
        implements dagger.hilt.android.components.FragmentComponent, GeneratedComponent,
        DefaultViewModelFactories.FragmentEntryPoint, HomeFragmentInjector {

    /**
     * A new entry fragment needs a method here and a matching branch in HiltEntryFragment.inject.
     */
    public abstract void injectUserListFragment(UserListFragment fragment);

    public abstract void injectStoryFragment(StoryFragment fragment);

    public abstract void injectSubscriptionsFragment(SubscriptionsFragment fragment);

    public abstract void injectStoryPageFragment(StoryPageFragment fragment);

    public interface Factory extends dagger.hilt.android.internal.builders.FragmentComponentBuilder {
    }
}
