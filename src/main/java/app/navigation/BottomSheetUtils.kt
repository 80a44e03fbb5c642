/*
 * Navigation UI helpers. One finds the BottomSheetBehavior that governs a view. The other tests
 * whether a destination, or any graph enclosing it, carries a given id, which
 * NavigationDestinationListener uses to check menu items.
 */
package app.navigation

import android.view.View
import androidx.annotation.IdRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import com.google.android.material.bottomsheet.BottomSheetBehavior

object BottomSheetUtils {

    @IdRes
    const val UNSPECIFIED = 0


    /**
     * Climbs from the view toward the root. The first view with CoordinatorLayout params decides
     * the result: its behavior if that is a BottomSheetBehavior, otherwise null without searching
     * higher. Reaching a parent that is not a View also gives null.
     */
    fun findBottomSheetBehavior(view: View): BottomSheetBehavior<*>? {
        val layoutParams = view.layoutParams

        return if (layoutParams is CoordinatorLayout.LayoutParams) {
            val behavior = layoutParams.behavior
            if (behavior is BottomSheetBehavior<*>) behavior else null
        } else {
            val parent = view.parent
            if (parent is View) findBottomSheetBehavior(parent) else null
        }
    }


    fun hasDestinationWithId(destination: NavDestination, @IdRes id: Int): Boolean {
        // hierarchy yields the destination, then each enclosing NavGraph up to the root. An id
        // belonging to a nested graph therefore matches every destination inside it.
        for (dest in destination.hierarchy) {
            if (dest.id == id) {
                return true
            }
        }
        return false
    }
}
