/*
 * Provides repository singletons. The API repository wraps the generated ApiService. The blocker
 * repository depends on AuthStore, so both see the same AuthStore instance within the component.
 */
package app.di

import api.ApiService
import blocker.BlockerApiRepository
import blocker.BlockerApiRepositoryImpl
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import remoteconfig.AuthStore
import repository.instagram.InstagramApiRepository
import repository.instagram.InstagramApiRepositoryImpl

@Module
object RepositoryModule {

    @Singleton
    @Provides
    fun provideUserRepository( instagramApiService: ApiService): InstagramApiRepository {
        return InstagramApiRepositoryImpl( instagramApiService)
    }

    @Singleton
    @Provides
    fun provideConfigRepository(): AuthStore {
        return AuthStore()
    }

    @Singleton
    @Provides
    fun provideBlockerApiRepository(remoteConfigRepository: AuthStore): BlockerApiRepository {
        return BlockerApiRepositoryImpl(remoteConfigRepository)
    }

}
