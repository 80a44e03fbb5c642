/*
 * Fills the navigation drawer header from a UserState. setUserState() or setVariable() stores the
 * state, sets dirty bit 0x1 and requests a rebind, while the constructor and invalidateAll() set
 * bit 0x2. executeBindings() takes and clears the bits under the lock, reads the login UserInfo,
 * and pushes the profile image, header visibility, full name and @username to the views. Either
 * bit causes a rebind of all of these view properties.
 */
package app.binding;

import com.dorrorel.ig.BR;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.navigation.NavigationView;
import com.dorrorel.ig.R;
import com.dorrorel.ig.data.remote.model.instagram.user.UserInfo;

import app.home.UserState;
import images.ImageBinder;

public class NavigationDrawerBindingImpl extends NavigationDrawerBinding {
    public long dirtyFlags = -1L;

    /**
     * Only three of the eight slots are found by id; slots 0 to 4 (drawer, header, image and both
     * name texts) are filled from the layout's binding tags.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.navigationViewHome, 5);
        viewIds.put(R.id.imageButtonLogout, 6);
        viewIds.put(R.id.recyclerViewMenu, 7);
    }

    public final AppCompatTextView fullNameText;
    public final AppCompatTextView usernameText;

    public NavigationDrawerBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, viewIds));
    }

    private NavigationDrawerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (DrawerLayout) bindings[0],
                (AppCompatImageButton) bindings[6],
                (ShapeableImageView) bindings[2],
                (RelativeLayout) bindings[1],
                (NavigationView) bindings[5],
                (RecyclerView) bindings[7]);
        drawerLayout.setTag(null);
        profileImage.setTag(null);
        headerLayout.setTag(null);
        fullNameText = (AppCompatTextView) bindings[3];
        fullNameText.setTag(null);
        usernameText = (AppCompatTextView) bindings[4];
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
        // The flags are copied and zeroed together under the lock, so a setUserState() call during
        // binding sets a bit for the next pass instead of being lost.
        long dirtyFlagsLocal = 0;
        synchronized (this) {
            dirtyFlagsLocal = dirtyFlags;
            dirtyFlags = 0L;
        }
        UserState userState = this.userState;
        String imageUrl = null;
        String fullName = null;
        // These defaults are what the views receive when userState is null. Because 0 equals
        // View.VISIBLE, the header and names stay visible, with null texts and a null image URL.
        int nameVisibility = 0;
        int headerVisibility = 0;
        String username = null;

        // Check if userState is not null
        if ((dirtyFlagsLocal & 0x3L) != 0 && userState != null) {
            // Get userState.userInfo property if present
            UserInfo userInfo = userState.getLoginUserInfo();
            // Set visibility of headerLayout optionally
            headerVisibility = userInfo != null
                    ? View.VISIBLE : View.GONE;
            // A missing profile picture URL becomes an empty string before it reaches
            // ImageBinder.loadImage.
            imageUrl = userInfo == null
                    ? null
                    : userInfo.getProfilePictureUrl();

            if (imageUrl == null) {
                imageUrl = "";
            }
            // Full name, empty when missing
            fullName = userInfo == null
                    ? null
                    : userInfo.getFullName();
            // Check if fullName parameter is null
            if (fullName == null) {
                fullName = "";
            }
            // Both name texts share this visibility, which depends only on the full name. For
            // example, a UserInfo with no full name and username user1 gives fullName "" and
            // username "@user1", yet both texts are GONE.
            nameVisibility = TextUtils.isEmpty(fullName)
                    ? View.GONE : View.VISIBLE;
            username = userInfo == null
                    ? null
                    : userInfo.getUsername();
            if (username == null) {
                username = "";
            }
            // The prefix is added even when the username is missing, so a null UserInfo yields "@"
            // while the header is GONE.
            username = "@" + username;
        }

        // This block runs whether or not userState is null, so clearing the state pushes the
        // defaults above to the views.
        if ((dirtyFlagsLocal & 0x3L) != 0) {
            // Binding code
            ImageBinder.loadImage(profileImage, imageUrl);
            headerLayout.setVisibility(headerVisibility);
            TextViewBindingAdapter.setText(fullNameText, fullName);
            fullNameText.setVisibility(nameVisibility);
            TextViewBindingAdapter.setText(usernameText, username);
            usernameText.setVisibility(nameVisibility);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void setUserState(UserState userState) {
        this.userState = userState;
        synchronized (this) {
            // Flagged under the same lock executeBindings() uses.
            dirtyFlags |= 0x1L;
        }
        // Observers of this binding's userState property are notified first; requestRebind() then
        // schedules executeBindings().
        notifyPropertyChanged(BR.userState);
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The value is assigned rather than ORed, which drops any pending 0x1; either bit is
            // enough for a full rebind.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the userState variable id is accepted, and the cast expects a UserState or null.
        if (BR.userState == variableId) {
            setUserState((UserState) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
