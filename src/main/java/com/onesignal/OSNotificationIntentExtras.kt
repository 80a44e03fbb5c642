package com.onesignal

import org.json.JSONArray
import org.json.JSONObject

/**
 * Class holding notification intent extras
 */
data class OSNotificationIntentExtras(var dataArray: JSONArray?, var jsonData: JSONObject?)
