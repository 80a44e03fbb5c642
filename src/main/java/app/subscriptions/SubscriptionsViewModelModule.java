/*
 * Static Dagger provider that returns the subscriptions view model's class name as a plain String,
 * so Dagger needs no module instance and the binding carries no qualifier.
 */
package app.subscriptions;

import dagger.Module;
import dagger.Provides;

/** Provides the class name of {@code SubscriptionsViewModel}. */
@Module
public final class SubscriptionsViewModelModule {
  private SubscriptionsViewModelModule() {}

  @Provides
  public static String provideKey() {
    // This must stay equal to SubscriptionsViewModel's fully qualified name if that class moves.
    return "com.dorrorel.ig.ui.home.subscriptions.SubscriptionsViewModel";
  }
}
