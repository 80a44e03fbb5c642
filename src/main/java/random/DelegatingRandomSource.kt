/*
 * Lets subclasses choose which Random backs each draw, because javaRandom reads current again on
 * every access.
 */
package random

import java.util.Random

/**
 * [RandomSource] whose [Random] is given by [current].
 */
public abstract class DelegatingRandomSource : RandomSource() {
    public abstract val current: Random

    final override val javaRandom: Random get() = current
}
