// Stand-in for Firebase Remote Config's ConfigCacheClient (Firebase is not available here).
package com.google.firebase.remoteconfig.internal

import f5.Task

/** Keeps one [a_2] in memory. */
class ConfigCacheClient {
    @Volatile
    private var container: a_2? = null

    /** put */
    fun c(container: a_2): Task {
        this.container = container
        return Task(container)
    }

    /** get: the kept container, or null. */
    fun b(): Task = Task(container)
}
