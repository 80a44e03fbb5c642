/*
 * Renders one UserListItem into a card. setStoryItem() stores the item, sets dirty bit 0x1 and
 * requests a rebind. executeBindings() then derives the username, caption, opacities and image URL
 * from the item and its user and writes all of them to the views. The item's getVisible() value
 * switches the card between a normal look and a masked, dimmed one.
 */
package app.binding;

import com.dorrorel.ig.BR;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.dorrorel.ig.R;

import images.ImageBinder;
import kotlin.text.StringsKt;
import ui.home.userlist.UserListItem;

public class ProfileItemBindingImpl extends ProfileItemBinding {
    public long dirtyFlags = -1L;
    public final AppCompatTextView captionText;

    public final AppCompatTextView usernameText;

    public ProfileItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // No id map is passed, so all four slots (card root, image, caption and username) are
        // found through the layout's binding tags.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    private ProfileItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (ShapeableImageView) bindings[1]);
        profileImage.setTag(null);
        ((MaterialCardView) bindings[0]).setTag(null);
        captionText = (AppCompatTextView) bindings[2];
        captionText.setTag(null);
        usernameText = (AppCompatTextView) bindings[3];
        usernameText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Only 0x2 stays set, so the first executeBindings() binds every view once.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlagsLocal = 0;
        synchronized (this) {
            dirtyFlagsLocal = dirtyFlags;
            dirtyFlags = 0;
        }
        UserListItem storyItem = this.storyItem;
        // These defaults apply when storyItem is null. Both alphas end up 0, making the texts
        // transparent, while the caption stays VISIBLE with null text.
        float imageOpacityFloat = 0f;
        String caption = null;
        String profileImagePlaceholder = null;
        float usernameOpacityFloat = 0f;
        int captionVisibility = 0;
        boolean userValue = false;
        String username = null;

        boolean dirtyFlag = false;
        if ((dirtyFlagsLocal & 0x3L) != 0 && storyItem != null) {
            // getVisible() decides every derived value below; userValue is its inverse and is
            // passed to ImageBinder.loadItemImage.
            dirtyFlag = storyItem.getVisible();
            userValue = !dirtyFlag;
            if (dirtyFlag) {
                usernameOpacityFloat = 1f;
            } else {
                usernameOpacityFloat = 0.7f;
            }
            if (dirtyFlag) {
                // getUser() must be non-null here, and the hidden branch also needs a non-null
                // username for length(). For example, a visible user1 shows as "@user1"; hidden,
                // the same name becomes "*****", without the @.
                username = "@" + storyItem.getUser().getUsername();
            } else {
                // Mask the username with one '*' per character
                username = StringsKt.repeat("*", storyItem.getUser().getUsername().length());
            }
            caption = storyItem.getDisplayName();
            // A null or empty display name hides the caption.
            captionVisibility = TextUtils.isEmpty(caption)
                    ? View.GONE : View.VISIBLE;
            if (dirtyFlag) {
                imageOpacityFloat = 1f;
            } else {
                imageOpacityFloat = 0.7f;
            }
            // A null picture URL is passed on as an empty string.
            profileImagePlaceholder = storyItem.getUser().getProfilePictureUrl();
            if (profileImagePlaceholder == null) {
                profileImagePlaceholder = "";
            }
        }
        // This block runs for any dirty bit, including a null item, so clearing the item resets
        // the views to the defaults.
        if ((dirtyFlagsLocal & 0x3L) != 0) {
            // Binding code
            ImageBinder.loadItemImage(profileImage, profileImagePlaceholder, userValue);
            TextViewBindingAdapter.setText(captionText, caption);
            captionText.setVisibility(captionVisibility);
            TextViewBindingAdapter.setText(usernameText, username);
            // setAlpha is applied only when the build SDK is 11 or higher. captionText takes
            // imageOpacityFloat and usernameText takes usernameOpacityFloat; both are 1 when the
            // item is visible and 0.7 when it is hidden.
            if (getBuildSdkInt() >= 11) {
                captionText.setAlpha(imageOpacityFloat);
                usernameText.setAlpha(usernameOpacityFloat);
            }
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void setStoryItem(UserListItem storyItem) {
        this.storyItem = storyItem;
        synchronized (this) {
            // Flagged under the same lock executeBindings() uses to read and clear.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.storyItem);
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The value is assigned, not ORed, to mark a full invalidation; either bit makes
            // executeBindings() rebind every view.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the storyItem variable id is accepted; any other id returns false.
        if (BR.storyItem == variableId) {
            setStoryItem((UserListItem) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
