/*
 * Supplies app-wide storage and JSON parsing singletons. The Gson built here carries the injected
 * BooleanTypeAdapter, and any consumer of Gson gets this configured instance.
 */
package app.di

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.dorrorel.ig.data.remote.api.gson.BooleanTypeAdapter
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
object DataModule {

    @Provides
    @Singleton
    fun provideSharedPreferences(context: Context): SharedPreferences {
        // The file name is derived from the package name, and MODE_PRIVATE limits access to this
        // app.
        return context.getSharedPreferences("${context.packageName}_preferences", Context.MODE_PRIVATE)
    }

    @Provides
    @Singleton
    fun provideBooleanTypeAdapter(): BooleanTypeAdapter {
        return BooleanTypeAdapter()
    }

    @Provides
    @Singleton
    fun provideGson(booleanTypeAdapter: BooleanTypeAdapter): Gson {
        // The adapter is registered only for primitive boolean, so boxed Boolean fields use Gson's
        // default handling. setLenient relaxes parsing of slightly malformed JSON.
        return GsonBuilder()
            .registerTypeAdapter(
                Boolean::class.javaPrimitiveType!!,
                booleanTypeAdapter
            )
            .setLenient()
            .create()
    }

}
