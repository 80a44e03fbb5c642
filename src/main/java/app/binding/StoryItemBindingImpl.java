/*
 * Shows a story owner's avatar and username from a StoryMediaItem. The constructor finds four view
 * slots, passes the story image to the base class, keeps the avatar and username views, and
 * schedules a first pass with bit 0x2. setStory stores the item and raises bit 0x1.
 * executeBindings takes and clears the bits under a lock, reads the picture URL and username from
 * story.userInfo, and writes both views together.
 */
package app.binding;

import com.dorrorel.ig.BR;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dorrorel.ig.R;
import com.dorrorel.ig.data.remote.model.instagram.user.UserInfo;

import images.ImageBinder;
import story.StoryMediaItem;

public class StoryItemBindingImpl extends StoryItemBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the story image is found by id, at slot 3. Slots 0 to 2 are the root layout, the
        // avatar and the username.
        sViewsWithIds.put(R.id.imageViewStory, 3);
    }
    // views
    public final de.hdodenhof.circleimageview.CircleImageView avatarImage;
    public final androidx.appcompat.widget.AppCompatTextView usernameText;

    public StoryItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 4 is the length of the slot array, indexes 0 through 3. It must cover the highest index
        // in the table above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private StoryItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            );
        this.avatarImage = (de.hdodenhof.circleimageview.CircleImageView) bindings[1];
        this.avatarImage.setTag(null);
        this.usernameText = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.usernameText.setTag(null);
        ((android.widget.RelativeLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view under R.id.dataBinding so it can be looked up from
        // the view.
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // Forces a first pass. That pass sees a null story unless setStory is called before it
            // runs.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites pending bits with 0x2. This is harmless, because executeBindings acts
                // on either bit the same way.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Only id 4 sets the story. Other ids return false, and a non-StoryMediaItem value for id 4
        // throws ClassCastException.
        boolean variableSet = true;
        // 4 is the binding id of the story variable
        if (BR.story == variableId) {
            setStory((StoryMediaItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStory(StoryMediaItem story) {
        // Stored before the bit is raised, so the next pass reads this item. Repeated calls before
        // a pass leave only the last item shown.
        this.mStory = story;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.story);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Changes inside a StoryMediaItem are not observed, so setStory must be called again to
        // redraw.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock keeps a setStory that arrives mid-pass from
            // being lost, because it raises the bit again.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        StoryMediaItem story = mStory;
        // Both stay null when story is null, so loadAvatar and the text view then get null rather
        // than "".
        java.lang.String userInfoProfilePictureUrl = null;
        java.lang.String userInfoUsername = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A story with null userInfo, or with a null field in it, gives "" for that value.
                // For example, a user info with no picture URL still passes "" to loadAvatar.
                if (story != null) {
                    // read story.userInfo
                    UserInfo storyUserInfo = story.userInfo;
                    // read story.userInfo.profilePictureUrl
                    java.lang.String userInfoProfilePictureUrl1 = (storyUserInfo == null) ? null : storyUserInfo.getProfilePictureUrl();
                    java.lang.String userInfoProfilePictureUrlEmpty$javaLangString = ((userInfoProfilePictureUrl1) == null) ? "" : userInfoProfilePictureUrl1;
                    userInfoProfilePictureUrl = userInfoProfilePictureUrlEmpty$javaLangString;
                }
                if (story != null) {
                    // read story.userInfo
                    UserInfo storyUserInfo = story.userInfo;
                    // read story.userInfo.username
                    java.lang.String userInfoUsername1 = (storyUserInfo == null) ? null : storyUserInfo.getUsername();
                    java.lang.String userInfoUsernameEmpty$javaLangString = ((userInfoUsername1) == null) ? "" : userInfoUsername1;
                    userInfoUsername = userInfoUsernameEmpty$javaLangString;
                }
        }
        // Both views are written in every pass that has a bit set, whichever bit it was.
        if ((dirtyFlags & 0x3L) != 0) {

            ImageBinder.loadAvatar(this.avatarImage, userInfoProfilePictureUrl);
            TextViewBindingAdapter.setText(this.usernameText, userInfoUsername);
        }
    }

    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): story
        flag 1 (0x2L): null
    flag mapping end*/
}
