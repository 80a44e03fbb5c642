/*
 * Pairs a nullable name with a z8.b_2 value, both exposed as Java fields.
 */
package c9

class a_2(name: String?, channel: z8.b_2) {
    @JvmField
    val a: String? = name

    @JvmField
    val b: z8.b_2 = channel
}
