/*
 * Because T is out, a ReadOnlyValue of a subtype can be used where one of its supertype is
 * expected.
 */
package app.flow

/**
 * Holds a current [value] that can be read at any time.
 */
interface ReadOnlyValue<out T> {
    val value: T
}
