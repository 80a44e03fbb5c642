/*
 * Log helpers that share one tag. Logger and ErrorLogger expose them as static methods to Java
 * through JvmStatic.
 */
package logging

import android.util.Log

/**
 * Every line carries this tag, so logcat can be filtered by it.
 */
private const val TAG = "ig"

/** Writes a debug line to the log. */
fun log(message: String) {
    Log.d(TAG, message)
}

/** Writes an error line to the log. */
fun logError(message: String) {
    Log.e(TAG, message)
}

object Logger {
    @JvmStatic
    fun log(message: String) = logging.log(message)
}

object ErrorLogger {
    @JvmStatic
    fun logError(message: String) = logging.logError(message)
}
