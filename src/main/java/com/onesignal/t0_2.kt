package com.onesignal

/**
 * Stateless singleton, so the same instance can be posted repeatedly.
 */
internal object t0_2 : Runnable {
    override fun run() {
        OSFocusHandler.b = true
        j3_2.a(6, "OSFocusHandler setting stop state: true", null)
    }
}
