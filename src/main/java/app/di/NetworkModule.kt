/*
 * Wires the HTTP stack from the bottom up. CacheFactory and AuthInterceptor are each built from
 * the Context and SessionPrefs. The OkHttpClient combines them, the first as an application
 * interceptor and the second as an authenticator. Retrofit wraps that client with the shared Gson
 * and an RxJava2 call adapter, and ApiService is generated from it. Every piece is a singleton, so
 * all API calls share one client and one set of interceptors.
 */
package app.di

import android.content.Context
import api.ApiService
import api.AuthInterceptor
import api.CacheFactory
import com.google.gson.Gson
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit
import session.SessionPrefs

@Module
object NetworkModule {

    @Singleton
    @Provides
    fun provideInstagramApiService(retrofit: Retrofit): ApiService {
        return retrofit.create(ApiService::class.java)
    }

    @Singleton
    @Provides
    fun provideRetrofit(client: OkHttpClient, gson: Gson): Retrofit {
        return Retrofit.Builder()
            .baseUrl(System.getProperty("ig.apiUrl", "https://i.instagram.com/api/v1/"))
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
    }

    @Singleton
    @Provides
    fun provideOkHttpClient(
        instagramApiInterceptor: CacheFactory,
        instagramApiTokenAuthenticator: AuthInterceptor
    ): OkHttpClient {
        // Read and write time out after 30 seconds, while the connect timeout keeps OkHttp's
        // default.
        return OkHttpClient.Builder()
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(instagramApiInterceptor)
            .authenticator(instagramApiTokenAuthenticator)
            .build()
    }

    @Singleton
    @Provides
    fun provideInstagramApiInterceptor(
        context: Context,
        preferencesRepository: SessionPrefs
    ): CacheFactory {
        return CacheFactory(context, preferencesRepository)
    }

    @Singleton
    @Provides
    fun provideInstagramApiTokenAuthenticator(
        context: Context,
        preferencesRepository: SessionPrefs
    ): AuthInterceptor {
        return AuthInterceptor(context, preferencesRepository)
    }

}
