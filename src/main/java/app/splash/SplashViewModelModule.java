/*
 * Static Dagger provider of the splash view model's class name as an unqualified String, so two
 * such modules in one component would clash.
 */
package app.splash;

import dagger.Module;
import dagger.Provides;

/** Provides the class name of {@code SplashViewModel}. */
@Module
public final class SplashViewModelModule {
  private SplashViewModelModule() {}

  @Provides
  public static String provideKey() {
    // This must stay equal to SplashViewModel's fully qualified name if that class moves.
    return "com.dorrorel.ig.ui.splash.SplashViewModel";
  }
}
