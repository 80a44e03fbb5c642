/*
 * Closes whichever dialog it is attached to and ignores the button index. A single shared instance
 * serves as the logout dialog's "no" button.
 */
package app.home;

import android.content.DialogInterface;

import com.dorrorel.ig.ui.home.HomeActivity;

/**
 * Dismisses the dialog when clicked.
 */
public final class DismissOnClickListener implements DialogInterface.OnClickListener {
    /**
     * Holds no state, so every dialog can reuse this one instance.
     */
    public static final DismissOnClickListener INSTANCE = new DismissOnClickListener();

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        final int Default_VALUE = HomeActivity.DEFAULT_VALUE;
        dialogInterface.dismiss();
    }
}
