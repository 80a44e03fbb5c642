/*
 * Binds one story bubble with the same dirty-flag cycle as the menu row: setUserInfo or
 * setVariable set bit 0x1, and construction and invalidateAll set 0x2. executeBindings clears both
 * flags under the lock, then loads the avatar through ImageBinder and sets the username.
 */
package app.binding;

import com.dorrorel.ig.BR;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dorrorel.ig.R;

import app.story.model.StoryUserInfo;
import de.hdodenhof.circleimageview.CircleImageView;
import images.ImageBinder;

/**
 * Shows the story user's avatar and username. Slot 0 is the root, 1 the avatar, 2 the username.
 */
public class ItemStoryBindingImpl extends ItemStoryBinding {
    /**
     * All bits stay set until the constructor narrows the value to 0x2.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;

    public final CircleImageView avatarImage;
    public final AppCompatTextView usernameText;

    public ItemStoryBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills slots 0 to 2 from the views' binding tags; none are found by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private ItemStoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        ((View) bindings[0]).setTag(null);
        avatarImage = (CircleImageView) bindings[1];
        avatarImage.setTag(null);
        usernameText = (AppCompatTextView) bindings[2];
        usernameText.setTag(null);
        // Lets DataBindingUtil.getBinding find this binding from the root view.
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 5 is the binding id of the userInfo variable
        if (BR.userInfo == variableId) {
            // A value of another type under this id fails the cast.
            setUserInfo((StoryUserInfo) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setUserInfo(StoryUserInfo userInfo) {
        this.mUserInfo = userInfo;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.userInfo);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once after the flags are taken, so both views show the same user even if
        // setUserInfo runs during the bind.
        StoryUserInfo userInfo = mUserInfo;
        // Without user info the bubble keeps what it shows.
        if ((dirtyFlags & 0x3L) != 0 && userInfo != null) {
            ImageBinder.loadAvatar(avatarImage, userInfo.getProfilePictureUrl());
            // TextViewBindingAdapter.setText leaves the view alone when the text is unchanged, so
            // rebinding the same user does not reset the username view.
            TextViewBindingAdapter.setText(usernameText, userInfo.getUsername());
        }
    }
}
