package app.home

import com.dorrorel.ig.data.remote.model.instagram.common.Interaction

/** Clase genérica InteractionCountComparator. Compara interacciones por cantidad, de mayor a menor. */
internal class InteractionCountComparator<T> : Comparator<Interaction> {
    override fun compare(o1: Interaction, o2: Interaction): Int =
        compareValues(o2.count, o1.count)
}
