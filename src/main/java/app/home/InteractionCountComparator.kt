/*
 * Comparator that sorts interactions in descending count order.
 */
package app.home

import com.dorrorel.ig.data.remote.model.instagram.common.Interaction

/** Orders interactions by count, largest first. */
internal class InteractionCountComparator<T> : Comparator<Interaction> {
    /**
     * The swapped compareValues arguments put the higher count first.
     */
    override fun compare(o1: Interaction, o2: Interaction): Int =
        compareValues(o2.count, o1.count)
}
