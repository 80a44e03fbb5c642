/*
 * Distinct instances never compare equal, even with the same name, because equals is inherited.
 */
package coroutines

/**
 * Marker value told apart by identity; [toString] shows its name.
 */
class Symbol(@JvmField val symbol: String) {
    override fun toString(): String = "<$symbol>"
}
