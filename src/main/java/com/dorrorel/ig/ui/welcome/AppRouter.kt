/*
 * Picks the screen after Welcome. The shared internalAppRouterInstance reads the logged-in flag
 * from App.settingsRepository, starts Home or the login intent with pendingIntentPrefState
 * attached, and finishes the calling activity.
 */
package com.dorrorel.ig.ui.welcome

import android.app.Activity
import android.content.Intent
import com.dorrorel.ig.App
import com.dorrorel.ig.ui.home.HomeActivity
import extensions.createLoginIntent

/** The router WelcomeActivity hands its navigate event to. */
internal val internalAppRouterInstance = AppRouter()

internal class AppRouter {
    /**
     * Starts Home when a session is saved, else sign-in, and finishes [activity];
     * [pendingIntentPrefState] goes along as an extra under the same name.
     */
    fun nextScreen(activity: Activity, pendingIntentPrefState: Int) {
        // The cast requires the application object to be App; any other class throws
        // ClassCastException.
        val loggedIn = (activity.application as App).settingsRepository.isLoggedIn()
        val intent = if (loggedIn) Intent(activity, HomeActivity::class.java) else activity.createLoginIntent()
        activity.startActivity(intent.putExtra("pendingIntentPrefState", pendingIntentPrefState))
        activity.finish()
    }
}
