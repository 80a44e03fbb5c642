/*
 * Dagger module that builds a fresh StoryAdapter on every injection and keeps no state of its own.
 */
package app.modules

import app.story.ui.StoryAdapter
import dagger.Module
import dagger.Provides

@Module
object HomeModule {

    /**
     * Not scoped: each HomeFragment gets its own adapter.
     */
    @Provides
    fun provideStoryAdapter(): StoryAdapter {
        return StoryAdapter()
    }
}
