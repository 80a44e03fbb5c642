/*
 * Each run sets OSFocusHandler.b to true and logs that change through OneSignal.log.
 */
package com.onesignal

/**
 * Stateless singleton, so the same instance can be posted repeatedly.
 */
internal object FocusStopRunnable : Runnable {
    override fun run() {
        OSFocusHandler.b = true
        OneSignal.log(6, "OSFocusHandler setting stop state: true", null)
    }
}
