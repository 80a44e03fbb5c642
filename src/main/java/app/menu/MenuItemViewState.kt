/*
 * Wraps one MenuData as a menu row's binding variable.
 */
package app.menu

data class MenuItemViewState(
    val menuData: MenuData
)
