package androidx.viewpager2.adapter

/**
 * Names of the analyze types 1..7 (the app's unboxed analyze-type enum; R8 placed its helpers
 * here). Type 0 stands for no type.
 */
object a_2 {
    private val NAMES = arrayOf(
        "PROFILE_VISITORS",
        "SECRET_STALKERS",
        "MY_BLOCKERS",
        "NOT_FOLLOWERS",
        "NOT_FOLLOW_BACK",
        "LOST_FOLLOWERS",
        "GAINED_FOLLOWERS",
    )

    /** The name of an analyze type; g turns it back into the type. */
    fun d(type: Int): String = NAMES[type - 1]

    /** The name shown by toString; "null" for type 0. */
    fun f(type: Int): String = if (type == 0) "null" else d(type)

    /** The analyze type of a name written by d; throws for any other name, as valueOf does. */
    fun g(name: String?): Int {
        val index = NAMES.indexOf(name)
        if (index < 0) throw IllegalArgumentException("No analyze type $name")
        return index + 1
    }
}
