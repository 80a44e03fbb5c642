/*
 * Gives each calling thread its own Random by looking it up in a ThreadLocal storage each time
 * current is read.
 */
package random

import java.util.Random

/**
 * current is fetched from storage on every access rather than held in a field.
 */
public class PerThreadRandomSource : DelegatingRandomSource() {
    private val storage = RandomStorage()

    /**
     * The [Random] instance of the current thread.
     */
    public override val current: Random get() = storage.get()
}
