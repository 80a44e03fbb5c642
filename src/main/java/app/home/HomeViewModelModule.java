package app.home;

import dagger.Module;
import dagger.Provides;

/** Provides the class name of {@code HomeViewModel}. */
@Module
public final class HomeViewModelModule {
  private HomeViewModelModule() {}

  @Provides
  public static String provideViewModelClassName() {
    // This must stay equal to HomeViewModel's fully qualified name if that class moves.
    return "com.dorrorel.ig.ui.home.HomeViewModel";
  }
}
