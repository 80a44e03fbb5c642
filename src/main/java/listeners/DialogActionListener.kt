/*
 * Handles HomeActivity dialog button taps by code. Only code 2 acts, calling logout on the
 * activity's viewModel whichever button was pressed.
 */
package listeners

import android.content.DialogInterface
import com.dorrorel.ig.ui.home.HomeActivity

/** A dialog button of HomeActivity; code 2 confirms the logout. */
class DialogActionListener(private val activity: HomeActivity, private val code: Int) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        if (code == 2) activity.viewModel.logout()
    }
}
