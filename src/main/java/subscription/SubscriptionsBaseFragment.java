package subscription;

import app.binding.SubscriptionBinding;
import app.di.HiltEntryFragment;

/**
 * Hilt-style base of SubscriptionsFragment.
 */
public abstract class SubscriptionsBaseFragment extends HiltEntryFragment<SubscriptionBinding> {
}
