/*
 * Holds two mutable, nullable e_2 values and prints them labelled directBody and indirectBody.
 */
package c9

class d_2(@JvmField var a: e_2?, @JvmField var b: e_2?) {
    override fun toString(): String = "OSOutcomeSource{" +
            "directBody=" + a +
            ", indirectBody=" + b +
            '}'
}
