/*
 * Builds the cache and session-storage bindings as singletons. The app's cache directory path is
 * resolved once from the Context and published under the name "cacheDir". The followers, visitors
 * and user cache repositories are each built from that same path string, so they all write into
 * one directory. SessionPrefs is backed by whichever SharedPreferences binding the component
 * supplies.
 */
package app.di

import android.content.Context
import android.content.SharedPreferences
import app.followers.FollowersCacheRepository
import app.followers.FollowersCacheRepositoryImpl
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton
import session.SessionPrefs
import session.SharedPrefsSessionPrefs
import usercache.UserCacheRepository
import usercache.UserCacheRepositoryImpl
import visitorscache.ProfileVisitorsCacheImpl
import visitorscache.VisitorsCacheRepository

@Module
object CacheModule {

    /**
     * The qualifier lets String-typed parameters opt into this path explicitly; an unqualified
     * String would not match this binding.
     */
    @Singleton
    @Named("cacheDir")
    @Provides
    fun provideCacheDir(context: Context): String {
        return context.cacheDir.absolutePath
    }

    @Singleton
    @Provides
    fun provideFollowersCacheRepository(@Named("cacheDir") cacheDir: String): FollowersCacheRepository {
        return FollowersCacheRepositoryImpl(cacheDir)
    }

    @Singleton
    @Provides
    fun providePreferencesRepository(sharedPreferences: SharedPreferences): SessionPrefs {
        return SharedPrefsSessionPrefs(sharedPreferences)
    }

    @Singleton
    @Provides
    fun provideVisitorsCacheRepository(@Named("cacheDir") cacheDir: String): VisitorsCacheRepository {
        return ProfileVisitorsCacheImpl(cacheDir)
    }

    @Singleton
    @Provides
    fun provideUserCacheRepository(@Named("cacheDir") cacheDir: String): UserCacheRepository {
        return UserCacheRepositoryImpl(cacheDir)
    }
}
