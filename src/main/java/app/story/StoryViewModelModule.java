/*
 * Gives Dagger the story view model's class name as a plain String binding, provided statically
 * because the private constructor allows no instance.
 */
package app.story;

import dagger.Module;
import dagger.Provides;

/** Provides the class name of {@code StoryViewModel}. */
@Module
public final class StoryViewModelModule {
  private StoryViewModelModule() {}

  @Provides
  public static String provideKey() {
    // This must stay equal to StoryViewModel's fully qualified name if that class moves.
    return "com.dorrorel.ig.ui.story.StoryViewModel";
  }
}
