/*
 * Starts the application: onCreate hands the injected remote-config object this context, applies
 * fetch settings, loads key/value defaults from an XML resource, stores them, then starts a fetch
 * using a stored minimum interval. After that it sets OneSignal log levels and initialises
 * OneSignal. The class is its own coroutine scope: a SupervisorJob on the IO dispatcher, cancelled
 * in onTerminate. The steps depend on order, since the XML is read through the context assigned
 * first.
 */
package com.dorrorel.ig

import android.content.res.XmlResourceParser
import android.util.Log
import app.di.HiltApplicationBase
import com.onesignal.OneSignal
import dagger.hilt.android.HiltAndroidApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import session.SessionPrefs
import remoteconfig.AuthStore
import java.io.IOException
import java.util.HashMap
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext

@HiltAndroidApp
class App : HiltApplicationBase(), CoroutineScope {

    @Inject lateinit var settingsRepository : SessionPrefs

    @Inject lateinit var remoteConfigRepository : AuthStore


    private val scope = SupervisorJob()

    override fun onCreate() {
        // Must come first: it performs the Hilt field injection that remoteConfigRepository relies
        // on below.
        super.onCreate()

        val remoteConfig = remoteConfigRepository.remoteConfig
        // Must precede the defaults parsing, which reads its resources through remoteConfig.a.
        remoteConfig.a = this

        // Remote Config
        val settingsBuilder = l7.d_2.b_2()
        settingsBuilder.b = 120L
        settingsBuilder.a = 60L
        val configSettings = l7.d_2(settingsBuilder, null)
        f5.j_2.c(remoteConfig.c, l7.b_2(remoteConfig, configSettings, 0))


        val defaultsMap: MutableMap<String, String> = HashMap()
        // Declared outside the try so finally can close it; it stays null when resources are
        // missing, and the close is then skipped.
        var xmlParser: XmlResourceParser? = null
        try {
            val resources = remoteConfig.a.resources
            if (resources == null) {
                Log.e(
                    "FirebaseRemoteConfig",
                    "Could not find the resources of the current context while trying to set defaults from an XML."
                )
            } else {
                xmlParser = resources.getXml(R.xml.firebase_default_configs)
                // Each start tag names the text that follows, and an entry's closing tag commits
                // the pair; for example entry, key "k", value "v" gives defaultsMap["k"] = "v".
                var eventType = xmlParser.eventType
                var currentTag: String? = null
                var key: String? = null
                var value: String? = null
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    if (eventType == XmlPullParser.START_TAG) {
                        currentTag = xmlParser.name
                    } else if (eventType == XmlPullParser.END_TAG) {
                        if (xmlParser.name == "entry") {
                            // An entry lacking a key or value is dropped with a warning; a
                            // repeated key overwrites the earlier value.
                            if (key != null && value != null) {
                                defaultsMap[key] = value
                            } else {
                                Log.w(
                                    "FirebaseRemoteConfig",
                                    "An entry in the defaults XML has an invalid key and/or value tag."
                                )
                            }
                            // Cleared so one entry's key or value cannot leak into the next entry.
                            key = null
                            value = null
                        }
                        // Any closing tag ends the current tag, so text between tags is ignored
                        // rather than taken as a key or value.
                        currentTag = null
                    } else if (eventType == XmlPullParser.TEXT && currentTag != null) {
                        when (currentTag) {
                            "key" -> key = xmlParser.text
                            "value" -> value = xmlParser.text
                            else -> Log.w(
                                "FirebaseRemoteConfig",
                                "Encountered an unexpected tag while parsing the defaults XML."
                            )
                        }
                    }
                    eventType = xmlParser.next()
                }
            }
        } catch (e: XmlPullParserException) {
            // Errors are only logged; entries parsed before the failure still go into the defaults
            // below.
            Log.e(
                "FirebaseRemoteConfig",
                "Encountered an error while parsing the defaults XML file.",
                e
            )
        } catch (e: IOException) {
            Log.e(
                "FirebaseRemoteConfig",
                "Encountered an error while parsing the defaults XML file.",
                e
            )
        } finally {
            xmlParser?.close()
        }

        try {
            val containerBuilder = com.google.firebase.remoteconfig.internal.a_2.b_2(null)
            // With no entries parsed, this is an empty JSON object and a container is still built.
            containerBuilder.a = JSONObject(defaultsMap as Map<*, *>)
            val defaultsContainer = com.google.firebase.remoteconfig.internal.a_2(
                containerBuilder.a,
                containerBuilder.b,
                containerBuilder.c,
                containerBuilder.d
            )
            remoteConfig.f.c(defaultsContainer).m(androidx.constraintlayout.core.state.a_2.J)
        } catch (e: JSONException) {
            Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e)
            f5.j_2.e(null)
        }

        // Fetch
        val fetchHandler = remoteConfig.g
        val minimumFetchInterval = fetchHandler.h.a.getLong(
            "minimum_fetch_interval_in_seconds",
            com.google.firebase.remoteconfig.internal.b_2.j
        )
        // The chain starts from fetchHandler.f.b(); y3.k_2 carries the interval read above, and
        // the last step passes the result to l7.a_2 on remoteConfig.c.
        fetchHandler.f.b()
            .f(fetchHandler.c, y3.k_2(fetchHandler, minimumFetchInterval))
            .m(androidx.constraintlayout.core.state.a_2.K)
            .n(remoteConfig.c, l7.a_2(remoteConfig))


        // These fields are assigned before initWithContext(this) runs, so any read of them inside it
        // sees these values.
        OneSignal.logCatLevel = 7
        OneSignal.visualLogLevel = 1
        OneSignal.initWithContext(this)

        // OneSignal Initialization
        OneSignal.setAppId("YOUR_ONESIGNAL_APP_ID")


        CoroutineScope(coroutineContext).launch {
        }

    }

    override fun onTerminate() {
        super.onTerminate()
        // Cancelling the SupervisorJob cancels every coroutine launched in this scope.
        scope.cancel()
    }

    /**
     * Every read combines the same SupervisorJob with IO, so one child's failure does not cancel
     * its siblings.
     */
    override val coroutineContext: CoroutineContext
        get() = scope + Dispatchers.IO
}
