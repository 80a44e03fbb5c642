// Stand-in for Firebase Remote Config's FirebaseRemoteConfigSettings (Firebase is not available here).
package l7

/** Fetch timeout ([a]) and minimum fetch interval ([b]), in seconds. */
class d_2(builder: d_2.b_2, @Suppress("UNUSED_PARAMETER") unused: Any?) {
    @JvmField
    val a: Long = builder.a

    @JvmField
    val b: Long = builder.b

    /** FirebaseRemoteConfigSettings.Builder */
    class b_2 {
        @JvmField
        var a = 60L

        @JvmField
        var b = com.google.firebase.remoteconfig.internal.b_2.j
    }
}
