/*
 * Checks the array and SparseArrayCompat iterators, and ClassDeclarationContainer, whose equality
 * and hash depend only on the wrapped class.
 */
package app.util

import androidx.collection.SparseArrayCompat
import org.junit.Assert.*
import org.junit.Test
import s.iterator

class UtilTest {
    @Test
    fun iteratorsWalkTheirElements() {
        val it = ArrayIteratorImpl(arrayOf("a", "b"))
        assertEquals(listOf("a", "b"), it.asSequence().toList())
        // Once exhausted, next throws rather than returning null.
        assertThrows(NoSuchElementException::class.java) { it.next() }
        val sparse = SparseArrayCompat<String>().apply { put(5, "e"); put(1, "a") }
        // Keys were put as 5 then 1, but iteration runs by ascending key, giving a then e.
        assertEquals(listOf("a", "e"), sparse.iterator().asSequence().toList())
    }

    @Test
    fun classContainerKeyedByClass() {
        val c = ClassDeclarationContainer(String::class.java, "m1")
        // The second constructor argument takes no part in equality.
        assertTrue(c == ClassDeclarationContainer(String::class.java, "m2") && c.hashCode() == String::class.java.hashCode())
        assertNotEquals(c, ClassDeclarationContainer(Int::class.java, "m1"))
        assertEquals("class java.lang.String (Kotlin reflection is not available)", c.toString())
        // Reading members throws because Kotlin reflection is not available.
        assertThrows(KotlinReflectionNotSupportedError::class.java) { c.members }
    }
}
