// Stand-in for OneSignal's OSFocusHandler (the push service is not available here).
package com.onesignal

class OSFocusHandler {
    companion object {
        /** Set once the app has stopped. */
        @JvmField
        var b = false
    }
}
