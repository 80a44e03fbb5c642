/*
 * Extends Kotlin's KDeclarationContainer with direct access to the backing Java Class.
 */
package app.util

import kotlin.reflect.KDeclarationContainer

interface DeclarationContainer : KDeclarationContainer {
    fun getJavaClass(): Class<*>
}
