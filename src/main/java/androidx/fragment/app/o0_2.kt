package androidx.fragment.app

/** Hash of an analyze type (R8 placed the unboxed enum's hashCode here). */
object o0_2 {
    /** The analyze type's ordinal, stable across runs. */
    fun c(type: Int): Int = type - 1
}
