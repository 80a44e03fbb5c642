/*
 * Binds the welcome view model's class name as an unqualified String through a static provider;
 * the module itself is never instantiated.
 */
package app.welcome;

import dagger.Module;
import dagger.Provides;

/** Provides the class name of {@code WelcomeViewModel}. */
@Module
public final class WelcomeViewModelModule {
  private WelcomeViewModelModule() {}

  @Provides
  public static String provideKey() {
    // This must stay equal to WelcomeViewModel's fully qualified name if that class moves.
    return "com.dorrorel.ig.ui.welcome.WelcomeViewModel";
  }
}
