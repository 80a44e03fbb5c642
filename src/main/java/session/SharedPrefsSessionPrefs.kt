/*
 * Keeps session state in SharedPreferences. Each value is read straight from prefs and written
 * through one shared, lazily created editor that commits synchronously after each change. Logging
 * out is stored as empty ids, so isLoggedIn needs both ids to be non-empty.
 */
package session

import android.content.SharedPreferences
import javax.inject.Inject

class SharedPrefsSessionPrefs @Inject constructor(
    private val prefs: SharedPreferences,
) : SessionPrefs {

    /**
     * The same editor instance is reused by every setter, and each setter commits its own puts at
     * once.
     */
    private val editor by lazy {
        prefs.edit()
    }


    override var latestUserCacheTime: Long
        get() = prefs.getLong("latest_user_cache_time", 0L)
        set(value) {
            editor.apply {
                putLong("latest_user_cache_time", value)
                commit()
            }
        }

    /**
     * Only the two ids are blanked here; the premium flag and the cache time are kept.
     */
    override fun clear() {
        saveSession("", "")
    }

    override fun isLoggedIn(): Boolean {
        return getUserId().isNotEmpty() && getSessionId().isNotEmpty()
    }

    override fun saveSession(userId: String, sessionId: String) {
        editor.apply {
            putString("instagram_user_id", userId)
            putString("instagram_session_id", sessionId)
            commit()
        }
    }

    override fun getSessionId(): String {
        // A missing key yields an empty string, the same value that clear writes, so isLoggedIn
        // treats both cases alike.
        return prefs.getString("instagram_session_id", null) ?: ""
    }

    override fun getUserId(): String {
        return prefs.getString("instagram_user_id", null) ?: ""
    }

    override fun getPremium(): Boolean {
        return prefs.getBoolean("premium", false)
    }

    override fun setPremium(value: Boolean) {
        editor.apply {
            putBoolean("premium", value)
            commit()
        }
    }
}
