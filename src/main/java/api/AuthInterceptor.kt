/*
 * Drops the stored session whenever the server answers a request with 401.
 */
package api

import android.content.Context
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import session.SessionPrefs

/**
 * Despite the name, the authenticator OkHttp asks on a 401: the session is gone, so it is
 * cleared and the request is not retried (the caller gets the 401).
 */
class AuthInterceptor(
    @Suppress("unused") private val context: Context,
    private val preferences: SessionPrefs
) : Authenticator {

    /**
     * Returning null tells OkHttp not to retry, so the 401 response itself reaches the caller
     * after the session is cleared.
     */
    override fun authenticate(route: Route?, response: Response): Request? {
        preferences.clear()
        return null
    }
}
