/*
 * Exercises navigation helpers under Robolectric. It finds a BottomSheetBehavior from a child view
 * and matches a destination against its own and its parent's ids. It checks that a chip outline
 * follows the chip drawable's bounds. It also checks a listener that marks menu items for the
 * current destination and unregisters itself once its view is gone.
 */
package app.navigation

import android.graphics.Outline
import android.graphics.Rect
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.navigation.*
import app.ui.chip.ChipOutlineProvider
import com.dorrorel.ig.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.chip.Chip
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.lang.ref.WeakReference

@RunWith(RobolectricTestRunner::class)
class NavigationTest {
    /**
     * Material views such as Chip and NavigationView need the app theme's attributes.
     */
    private val ctx = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
    private val graph = NavGraph(NavGraphNavigator(NavigatorProvider())).apply { id = 1 }
    /**
     * Destination 2 sits inside graph 1, so the id checks can see both ids.
     */
    private val dest = NavDestination("t").apply { id = 2; graph.addDestination(this) }

    @Test
    fun bottomSheetDestinationAndChipOutline() {
        val behavior = BottomSheetBehavior<View>()
        val sheet = FrameLayout(ctx)
        val child = View(ctx).also(sheet::addView)
        // The behavior is attached through the sheet's layout params, so the lookup from the child
        // has to walk up to the sheet.
        CoordinatorLayout(ctx).addView(sheet, CoordinatorLayout.LayoutParams(-1, -1).apply { this.behavior = behavior })
        assertSame(behavior, BottomSheetUtils.findBottomSheetBehavior(child))
        // A view with no coordinator parent yields null.
        assertNull(BottomSheetUtils.findBottomSheetBehavior(View(ctx)))
        // Id 1 matches through the parent graph, and id 2 through the destination itself.
        assertTrue(BottomSheetUtils.hasDestinationWithId(dest, 1) && BottomSheetUtils.hasDestinationWithId(dest, 2))
        assertFalse(BottomSheetUtils.hasDestinationWithId(dest, 3))
        val chip = Chip(ctx)
        // The bounds are set only on the drawable, so the outline has to copy them.
        chip.chipDrawable.setBounds(0, 0, 120, 40)
        val outline = Outline()
        ChipOutlineProvider(chip).getOutline(chip, outline)
        val rect = Rect()
        assertTrue(outline.getRect(rect) && rect == Rect(0, 0, 120, 40))
    }

    @Test
    fun listenerChecksItemsAndLeavesWhenViewGone() {
        val nav = NavigationView(ctx)
        // Item id 1 matches the graph's id and should become checked for destination 2; item 3
        // matches nothing and should lose its check.
        val inGraph = nav.menu.add(0, 1, 0, "g").setCheckable(true)
        val other = nav.menu.add(0, 3, 0, "o").setCheckable(true).setChecked(true)
        var removed: Any? = null
        // Records the listener passed for removal instead of removing it.
        val controller = object : NavController(ctx) {
            override fun removeOnDestinationChangedListener(listener: OnDestinationChangedListener) { removed = listener }
        }
        NavigationDestinationListener(WeakReference(nav), controller).onDestinationChanged(controller, dest, null)
        assertTrue(inGraph.isChecked && !other.isChecked)
        // An empty WeakReference means the view is gone, so the listener must remove itself from
        // the controller.
        val gone = NavigationDestinationListener(WeakReference<NavigationView>(null), controller)
        gone.onDestinationChanged(controller, dest, null)
        assertSame(gone, removed)
    }
}
