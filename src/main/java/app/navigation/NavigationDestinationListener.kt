/*
 * Keeps a NavigationView's checked menu items in step with the current destination. The view is
 * held weakly so that this listener does not keep it alive.
 */
package app.navigation

import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.google.android.material.navigation.NavigationView
import java.lang.ref.WeakReference

class NavigationDestinationListener(
    private val navigationViewRef: WeakReference<NavigationView>,
    private val navController: NavController
) : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: android.os.Bundle?
    ) {
        val navigationView = navigationViewRef.get()
        // Once the view has been collected, the listener unregisters itself from the stored
        // navController and stops.
        if (navigationView == null) {
            navController.removeOnDestinationChangedListener(this)
            return
        }

        val menu = navigationView.menu
        // Each item is recomputed from whether its id appears in the new destination's hierarchy,
        // so items that no longer match are unchecked.
        for (i in 0 until menu.size()) {
            val item = menu.getItem(i)
            item.isChecked = BottomSheetUtils.hasDestinationWithId(destination, item.itemId)
        }
    }
}
