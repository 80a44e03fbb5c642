/*
 * Handles clicks for three unrelated targets and picks the behaviour from the kind code given at
 * construction. Kind 0 confirms logout for the home activity. Kind 1 fires a story adapter's
 * add-story callback. Any other kind fires a user-list adapter's empty-state action. The target is
 * cast to the type its kind expects, so a mismatched pair throws ClassCastException on click.
 */
package app.home;

import android.view.View;

import androidx.core.view.GravityCompat;

import kotlin.jvm.functions.Function0;

import app.story.ui.StoryAdapter;

import com.dorrorel.ig.R;
import com.dorrorel.ig.ui.home.HomeActivity;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import listeners.DialogActionListener;

import kotlin.Unit;

import ui.home.userlist.UserListAdapter;

public final class HomeClickListener implements View.OnClickListener {

    /**
     * Must agree with the runtime type of target: 0 needs a HomeActivity, 1 a StoryAdapter, and
     * any other value a UserListAdapter.
     */
    public final int kind;
    public final Object target;

    public HomeClickListener(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(final View view) {
        switch (kind) {

            // Logout click handler
            case 0:
                final HomeActivity activity = (HomeActivity) target;
                int DEFAULT_VALUE = HomeActivity.DEFAULT_VALUE;
                final MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity, R.style.AlertDialogStyle);
                String string = activity.getString(R.string.logout);
                builder.setTitle(string);
                string = activity.getString(R.string.are_you_sure_want_to_exit);
                builder.setMessage(string);
                string = activity.getString(R.string.yes);
                // Confirming is delegated to DialogActionListener with code 2. Declining uses the
                // shared dismiss listener, which only closes the dialog.
                final DialogActionListener confirmListener = new DialogActionListener(activity, 2);
                builder.setPositiveButton(string, confirmListener);

                string = activity.getString(R.string.no);
                builder.setNegativeButton(string, DismissOnClickListener.INSTANCE);
                builder.create().show();
                // The drawer closes as soon as the dialog is shown, before the user answers it.
                activity.getBinding().drawerLayout.closeDrawer(GravityCompat.START);
                break;

            // Add story click handler
            case 1:
                final StoryAdapter storyAdapter = (StoryAdapter) target;
                final Function0<Unit> onAddStoryClick = storyAdapter.getOnAddStoryClick();
                // The callback is optional; with none set, the click does nothing.
                if (onAddStoryClick != null) {
                    onAddStoryClick.invoke();
                    break;
                }
                break;

            // Empty action click
            default:

                final UserListAdapter userListAdapter = (UserListAdapter) target;
                // The empty action fires only while getAllVisible() is false and a callback has
                // been set. In every other case the click is ignored.
                if (!userListAdapter.getAllVisible()) {
                    final Function0<Unit> onEmptyAction = userListAdapter.getOnEmptyAction();
                    if (onEmptyAction != null) {
                        onEmptyAction.invoke();
                        break;
                    }
                }
                break;

        }
    }
}
