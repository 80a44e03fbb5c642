/*
 * Provides UtilityStore without a scope, so each injection point gets a fresh instance.
 */
package app.di

import dagger.Module
import dagger.Provides
import utils.UtilityStore

@Module
object UtilityModule {

    @Provides
    fun provideUtilityStore(): UtilityStore {
        return UtilityStore()
    }

}
