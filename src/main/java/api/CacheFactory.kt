/*
 * Stamps every outgoing request with the stored session and a fixed user agent before passing it
 * on down the OkHttp chain.
 */
package api

import android.content.Context
import okhttp3.Interceptor
import okhttp3.Response
import session.SessionPrefs

/**
 * Despite the name, an interceptor: every request carries the signed-in session as the
 * service's cookies (ds_user_id, sessionid) and the app's user agent.
 */
class CacheFactory(
    private val context: Context,
    private val preferences: SessionPrefs
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // header() replaces any Cookie or User-Agent already set. The prefs are read on each
        // request, so a newly saved or cleared session applies from the next call.
        val request = chain.request().newBuilder()
            .header(
                "Cookie",
                "ds_user_id=${preferences.getUserId()}; sessionid=${preferences.getSessionId()}"
            )
            .header("User-Agent", "Instagram 1.0 Android (${context.packageName})")
            .build()
        return chain.proceed(request)
    }
}
