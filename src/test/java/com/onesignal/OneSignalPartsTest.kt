/*
 * Robolectric tests that build each input by hand and check the result: in-app message content
 * parsed from JSON, push payloads whose "custom" string holds a preview id or a URL, runnables
 * that change a shared flag or the thread priority, array copies from collections, and an activity
 * expected to finish on creation. The one piece of state shared across tests is OSFocusHandler.b,
 * which its test resets first.
 */
package com.onesignal

import android.content.Intent
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class OneSignalPartsTest {
    /**
     * Wraps the given string under "custom", so the payload's custom part arrives as a JSON
     * string, not as a nested object.
     */
    private fun push(custom: String) = JSONObject().put("custom", custom)
    /**
     * A collection whose reported size can differ from what its iterator yields, for example size
     * 1 with three elements, to see which of the two a copy follows.
     */
    private fun coll(size: Int, vararg e: Any) = object : AbstractCollection<Any>() {
        override val size = size
        override fun iterator() = e.iterator()
    }

    @Test
    fun inAppMessageHtmlAndMargins() {
        val m = OSInAppMessageContent(JSONObject("""{"html":"<p>hi</p>","display_duration":2.5,"styles":{"remove_height_margin":true}}"""))
        assertEquals("<p>hi</p>" to 2.5, m.a to m.f)
        assertEquals(listOf(false, true, true), listOf(m.b, m.c, m.d))
        val plain = OSInAppMessageContent(JSONObject())
        // An empty object has no html, duration or styles keys; the expected b, c and d are what
        // the constructor gives when all of them are absent.
        assertEquals(listOf(true, true, false), listOf(plain.b, plain.c, plain.d))
    }

    @Test
    fun previewIdAndOpenIntent() {
        val ctx = RuntimeEnvironment.getApplication()
        // A bare key-value fragment, wrapped in braces to make a payload of its own or spliced
        // next to the URL key to give one payload holding both.
        val preview = """"a":{"os_in_app_message_preview_id":"p1"}"""
        assertEquals("p1", InAppPreviewId.fromPushPayload(push("{$preview}")))
        assertNull(InAppPreviewId.fromPushPayload(JSONObject()))
        val url = NotificationOpenIntents.create(ctx, push("""{"u":"https://example.com/x"}"""))
        assertEquals(Intent.ACTION_VIEW to "https://example.com/x", url.intent!!.action to url.intent!!.dataString)
        assertFalse(url.startApp)
        // The same URL with a preview id beside it is expected to give startApp true.
        assertTrue(NotificationOpenIntents.create(ctx, push("""{"u":"https://example.com/x",$preview}""")).startApp)
        val none = NotificationOpenIntents.create(ctx, push("{}"))
        assertTrue(none.intent == null && none.startApp)
    }

    @Test
    fun runnablesSetFocusAndPriority() {
        OSFocusHandler.b = false
        FocusStopRunnable.run()
        var priority = 0
        // The thread starts at the lowest priority so a change to the highest is visible; priority
        // is read inside the thread, and join makes that write visible to the assertion.
        thread(priority = Thread.MIN_PRIORITY) { MaxPriorityRunnable().run(); priority = Thread.currentThread().priority }.join()
        assertTrue(OSFocusHandler.b && priority == Thread.MAX_PRIORITY)
    }

    @Test
    fun arrayCopies() {
        // Reported size 1 with three elements, then size 5 with one element: both expected arrays
        // match what the iterator yields.
        assertArrayEquals(arrayOf(1, 2, 3), CollectionToArray.b(coll(1, 1, 2, 3)))
        assertArrayEquals(arrayOf(1), CollectionToArray.b(coll(5, 1)))
        assertSame(CollectionToArray.a, CollectionToArray.b(emptyList<Any>()))
        val target = arrayOf<Any?>("x", "x", "x", "x")
        // The target is longer than the list: the same array is expected back, the two elements at
        // its start, a null right after them and the last slot still "x".
        assertSame(target, CollectionToArray.c(listOf(1, 2), target))
        assertArrayEquals(arrayOf(1, 2, null, "x"), target)
        // A String array of length 1 is too short for two elements; the expected result is a new
        // array whose runtime type is still String[] rather than Object[].
        val grown = CollectionToArray.c(listOf("a", "b"), arrayOfNulls<String>(1) as Array<Any?>)
        assertTrue(grown.contentEquals(arrayOf("a", "b")) && grown.javaClass == Array<String>::class.java)
        val extras = OSNotificationIntentExtras(JSONArray(), null)
        // copy() with no arguments compares equal, while changing only jsonData does not, so
        // equality depends on jsonData.
        assertTrue(extras == extras.copy() && extras != extras.copy(jsonData = JSONObject()))
    }

    class OpenActivity : NotificationOpenedActivityBase()

    @Test
    fun notificationOpenActivityFinishesAtOnce() {
        /**
         * Creating the activity is expected to leave it finishing, with no further lifecycle steps
         * needed.
         */
        assertTrue(org.robolectric.Robolectric.buildActivity(OpenActivity::class.java).create().get().isFinishing)
    }
}
