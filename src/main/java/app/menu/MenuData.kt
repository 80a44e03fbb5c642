/*
 * One menu row: two Int resource values and its MenuType.
 */
package app.menu

data class MenuData(
    val iconRes: Int,
    val titleRes: Int,
    val menuType: MenuType
)
