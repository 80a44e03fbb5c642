// Stand-in for OneSignal's OSOutcomeSourceBody (the push service is not available here).
package c9

import org.json.JSONArray

class e_2(@JvmField var notificationIds: JSONArray? = null, @JvmField var inAppMessagesIds: JSONArray? = null) {
    override fun toString(): String =
        "OSOutcomeSourceBody{notificationIds=$notificationIds, inAppMessagesIds=$inAppMessagesIds}"
}
