package app.home;

import android.view.View;

import androidx.appcompat.app.AlertController;

import app.binding.NavigationDrawerBinding;

import app.functions.Action;

import app.story.ui.StoryAdapter;

import com.dorrorel.ig.R;
import com.dorrorel.ig.ui.home.HomeActivity;

import dialogs.MaterialDialogBuilder;

import listeners.DialogActionListener;

import results.EmptyResult;

import ui.home.userlist.UserListAdapter;

/**
 * kind decides the target's type: 0 means a HomeActivity, 1 a StoryAdapter, and any other value a
 * UserListAdapter. A mismatch throws ClassCastException.
 */
public final class HomeClickListener implements View.OnClickListener {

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
                final MaterialDialogBuilder builder = new MaterialDialogBuilder(activity, R.style.AlertDialogStyle);
                String string = activity.getString(R.string.logout);
                builder.params.d = string;
                string = activity.getString(R.string.are_you_sure_want_to_exit);
                builder.params.f = string;
                string = activity.getString(R.string.yes);
                // Confirming goes to DialogActionListener with code 2; declining only dismisses
                // the dialog.
                final DialogActionListener confirmListener = new DialogActionListener(activity, 2);
                AlertController.b_2 params = builder.params;
                params.g = string;
                params.h = confirmListener;

                string = activity.getString(R.string.no);
                params = builder.params;
                params.i = string;
                params.j = DismissOnClickListener.INSTANCE;
                // The dialog is shown before the drawer call below, so both happen on the same
                // click.
                builder.create().show();
                ((NavigationDrawerBinding) activity.getBinding()).drawerLayout.b(8388611);
                break;

            // Add story click handler
            case 1:
                final StoryAdapter storyAdapter = (StoryAdapter) target;
                final int holderValue = StoryAdapter.StoryHolder.DEFAULT_VALUE;
                final Action<EmptyResult> onAddStoryClick = storyAdapter.onAddStoryClick;
                // With no callback set, the click is ignored.
                if (onAddStoryClick != null) {
                    onAddStoryClick.invoke();
                    break;
                }
                break;

            // Empty action click
            default:

                final UserListAdapter userListAdapter = (UserListAdapter) target;
                final int itemValue = UserListAdapter.ItemHolder.DEFAULT_VALUE;
                // The empty action fires only while allVisible is false and a callback is set.
                if (!userListAdapter.allVisible) {
                    final Action<EmptyResult> onEmptyAction = userListAdapter.onEmptyAction;
                    if (onEmptyAction != null) {
                        onEmptyAction.invoke();
                        break;
                    }
                }
                break;

        }
    }
}
