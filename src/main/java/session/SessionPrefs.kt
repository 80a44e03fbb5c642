/*
 * Declares persisted session state: user and session ids, a premium flag and a cache timestamp.
 */
package session

interface SessionPrefs {
    var latestUserCacheTime: Long

    fun clear()
    fun isLoggedIn(): Boolean
    fun saveSession(userId: String, sessionId: String)
    fun getSessionId(): String
    fun getUserId(): String

    fun getPremium(): Boolean
    fun setPremium(value: Boolean)
}
