/*
 * Declares nine operations over strings, z8.a_2 lists, b_2 outcomes with an s3_2 event, and a
 * replaceable set of string ids.
 */
package c9

import com.onesignal.s3_2

interface c_2 {
    fun a(key: String, value: String)
    fun b(name: String, channels: List<z8.a_2>): List<z8.a_2>
    fun c(name: String, notificationId: Int, type: b_2, outcomeEvent: s3_2)
    fun d(outcome: b_2)
    fun e(): Set<String>
    fun f(): List<b_2>
    fun g(outcome: b_2)
    fun h(ids: Set<String>)
    fun i(outcome: b_2)
}
