/*
 * Wraps a Java Class as a DeclarationContainer for use without Kotlin reflection. Equality and
 * hashing depend only on the wrapped class, and moduleName is accepted but never stored.
 */
package app.util

internal class ClassDeclarationContainer(
    val jClass: Class<*>,
    @Suppress("UNUSED_PARAMETER") moduleName: String
) : DeclarationContainer {

    override fun getJavaClass(): Class<*> = jClass

    /**
     * Reading members always throws KotlinReflectionNotSupportedError, so no members can be listed
     * through this type.
     */
    override val members: Collection<kotlin.reflect.KCallable<*>> get() = throw kotlin.jvm.KotlinReflectionNotSupportedError()

    override fun equals(other: Any?): Boolean = other is ClassDeclarationContainer && jClass == other.jClass

    override fun hashCode(): Int = jClass.hashCode()

    override fun toString(): String = "$jClass (Kotlin reflection is not available)"
}
