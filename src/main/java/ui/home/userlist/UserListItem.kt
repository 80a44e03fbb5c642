/*
 * Supplies the row's name: the full name, or else asterisks of the same length, or 5 to 14
 * asterisks when there is no name.
 */
package ui.home.userlist

import com.dorrorel.ig.data.remote.model.instagram.user.UserInfo
import kotlin.random.Random

class UserListItem(
    val visible: Boolean,
    val user: UserInfo
) {
    fun getDisplayName(): String {
        return if (visible)
            user.fullName ?: ""
        else "*".repeat(user.fullName?.length ?: Random.nextInt(5, 15))
    }
}
