/*
 * Maps analyze type numbers to names and back through one array, where type n sits at index n-1.
 * For example, name(4) reads NAMES[3], NOT_FOLLOWERS, and valueOf("NOT_FOLLOWERS") finds index 3
 * and returns 4.
 */
package ui.home.userlist

/**
 * Names of the analyze types 1..7 (the app's analyze-type enum, passed around as its number).
 * Type 0 stands for no type.
 */
object AnalyzeTypes {
    /**
     * Order matters: moving an entry renumbers every type after it. name expects 1..7; toString
     * handles 0 before indexing.
     */
    private val NAMES = arrayOf(
        "PROFILE_VISITORS",
        "SECRET_STALKERS",
        "MY_BLOCKERS",
        "NOT_FOLLOWERS",
        "NOT_FOLLOW_BACK",
        "LOST_FOLLOWERS",
        "GAINED_FOLLOWERS",
    )

    /** The analyze type's ordinal, stable across runs (its hash). */
    fun ordinal(type: Int): Int = type - 1

    /** The name of an analyze type; valueOf turns it back into the type. */
    fun name(type: Int): String = NAMES[type - 1]

    /** The name shown by toString; "null" for type 0. */
    fun toString(type: Int): String = if (type == 0) "null" else name(type)

    /** The analyze type of a name written by name; throws for any other name, as valueOf does. */
    fun valueOf(name: String?): Int {
        // indexOf gives -1 for null or for any unknown name.
        val index = NAMES.indexOf(name)
        if (index < 0) throw IllegalArgumentException("No analyze type $name")
        // Adds back the one subtracted by name.
        return index + 1
    }
}
