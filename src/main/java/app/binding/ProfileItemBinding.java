/*
 * Abstract binding for a user list card that holds the card's profile image view and the
 * UserListItem being shown. Calling setStoryItem() in ProfileItemBindingImpl is what triggers a
 * rebind.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import ui.home.userlist.UserListItem;

public abstract class ProfileItemBinding extends ViewDataBinding {

    public UserListItem storyItem;

    public final ShapeableImageView profileImage;

    public ProfileItemBinding(Object obj, View view, int i, ShapeableImageView shapeableImageView) {
        super(obj, view, i);
        this.profileImage = shapeableImageView;
    }

    public abstract void setStoryItem(UserListItem item);
}
