/*
 * Sizes a builder from a string's length plus extra: capacity("ab", 5) is 7, and capacity(null, 3)
 * is 7 too, since String.valueOf gives four characters for null.
 */
package strings;

public final class StringSizing {
    private StringSizing() {
    }

    /** Length of the string (null counts as "null") plus extra. */
    public static int capacity(String s, int extra) {
        return String.valueOf(s).length() + extra;
    }
}
