/*
 * Launches view and mail intents from a Context. When no app can handle one, the
 * ActivityNotFoundException is logged and swallowed, so callers get no result either way.
 */
package app.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens the URL in the browser. */
fun openUrl(context: Context, url: String) {
    try {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    } catch (e: ActivityNotFoundException) {
        logging.logError(e.message ?: "")
    }
}

/** Opens a new e-mail to the address with the subject filled in. */
fun sendEmail(context: Context, subject: String, address: String) {
    // SENDTO with a mailto URI limits the choice to mail apps, and the address is also put in
    // EXTRA_EMAIL.
    val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$address"))
        .putExtra(Intent.EXTRA_EMAIL, arrayOf(address))
        .putExtra(Intent.EXTRA_SUBJECT, subject)
    try {
        context.startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        logging.logError(e.message ?: "")
    }
}
