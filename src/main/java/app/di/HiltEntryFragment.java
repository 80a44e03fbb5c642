/*
 * Fragment counterpart of HiltEntryActivity. inject() fetches the FragmentComponent from
 * HiltBaseFragment's generatedComponent and calls the injector matching the concrete fragment
 * class. It uses HiltBaseFragment's injected flag so it runs once.
 */
package app.di;

import androidx.databinding.ViewDataBinding;

import app.home.HiltBaseFragment;
import app.story.StoryFragment;
import app.story.StoryPageFragment;

import com.dorrorel.ig.ui.home.subscriptions.SubscriptionsFragment;
import com.dorrorel.ig.ui.home.userList.UserListFragment;

/**
 * Hilt-style base of the entry-point fragments other than HomeFragment: HiltBaseFragment with an
 * inject() that calls the FragmentComponent injector of the concrete fragment.
 */
public abstract class HiltEntryFragment<DB extends ViewDataBinding> extends HiltBaseFragment<DB> {

    @Override
    public void inject() {
        if (!injected) {
            // Set first, so every later call returns at once.
            injected = true;
            FragmentComponent component = (FragmentComponent) generatedComponent();
            // Each branch casts to the class it just checked; a fragment of none of these classes
            // is marked injected with nothing set.
            if (this instanceof UserListFragment) {
                component.injectUserListFragment((UserListFragment) this);
            } else if (this instanceof SubscriptionsFragment) {
                component.injectSubscriptionsFragment((SubscriptionsFragment) this);
            } else if (this instanceof StoryFragment) {
                component.injectStoryFragment((StoryFragment) this);
            } else if (this instanceof StoryPageFragment) {
                component.injectStoryPageFragment((StoryPageFragment) this);
            }
        }
    }
}
