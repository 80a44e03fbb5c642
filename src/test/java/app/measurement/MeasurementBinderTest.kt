/*
 * Checks that MeasurementBinder relays the session id, app id, screen name and user id of its
 * MeasurementClient, and that it counts one fallback when the client never answers.
 */
package app.measurement

import analytics.MeasurementClient
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MeasurementBinderTest {
    @Test
    fun returnsTheClientsAnswers() {
        // This executor runs each task at once on the calling thread, so the answers are ready
        // synchronously.
        val client = MeasurementClient { it.run() }.apply { sessionId = 42L; gmpAppId = "g1"; screenName = "home" }
        val binder = MeasurementBinder(client)
        assertEquals(42L, binder.generateSessionId())
        assertEquals("g1" to "home", binder.gmpAppId to binder.currentScreenName)
        binder.setUserId("u1")
        assertEquals("u1", client.userId)
    }

    @Test
    fun sessionIdFallbackOnTimeout() {
        // This executor drops every task, so the session id request gets no answer and the binder
        // falls back.
        val client = MeasurementClient { }
        MeasurementBinder(client).generateSessionId()
        assertEquals(1L, client.fallbackCounter)
    }
}
