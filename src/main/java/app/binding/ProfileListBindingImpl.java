/*
 * Binds the user-list page from one UserListPageViewState. setState or setVariable store the state
 * and set dirty bit 0x1, while construction and invalidateAll set 0x2. executeBindings takes and
 * clears the flags under the lock, then sets the title, the list container's visibility and the
 * loading animation's visibility. Five of the seven views are found only by id and handed to
 * ProfileListBinding's constructor; only the title is bound here.
 */
package app.binding;

import com.dorrorel.ig.BR;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.dorrorel.ig.R;

import ui.home.userlist.UserListPageViewState;

/**
 * Shows the section title, the loading animation while blockers load and the premium banner for
 * users without premium. Slot 0 is the root, 1 the title; slots 2 to 6 are found by id.
 */
public class ProfileListBindingImpl extends ProfileListBinding {
    public long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Maps each view id to its slot in the bindings array, so mapBindings can place views that
     * carry no binding tag. The slots must match the casts in the constructor below.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.buttonMenu, 2);
        sViewsWithIds.put(R.id.viewStats, 3);
        sViewsWithIds.put(R.id.linearLayoutList, 4);
        sViewsWithIds.put(R.id.recyclerView, 5);
        sViewsWithIds.put(R.id.animationLoading, 6);
    }

    public final AppCompatTextView titleText;

    public ProfileListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seven slots: the root and title are found by tag, and slots 2 to 6 through
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private ProfileListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow sViewsWithIds, so a view of another class at one of those ids throws
        // ClassCastException during construction.
        super(bindingComponent, root, 0,
                (AppCompatImageButton) bindings[2],
                (AppCompatImageView) bindings[3],
                (LinearLayoutCompat) bindings[4],
                (RecyclerView) bindings[5],
                (LottieAnimationView) bindings[6]);
        ((View) bindings[0]).setTag(null);
        titleText = (AppCompatTextView) bindings[1];
        titleText.setTag(null);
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
        // 9 is the binding id of the state variable
        if (BR.state == variableId) {
            setState((UserListPageViewState) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setState(UserListPageViewState state) {
        this.mState = state;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.state);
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
        // Read once after the flags are taken, so all three values come from the same state
        // object.
        UserListPageViewState state = mState;
        String section = null;
        boolean premium = false;
        boolean blockersLoading = false;
        // Runs on bit 0x1 or 0x2 even when the state is null. With the defaults above, a null
        // state clears the title, shows the list container and hides the animation, instead of
        // leaving them as they were.
        if ((dirtyFlags & 0x3L) != 0) {
            if (state != null) {
                section = state.getSection();
                premium = state.getPremium();
                blockersLoading = state.getBlockersLoading();
            }
            TextViewBindingAdapter.setText(titleText, section);
            // premium true gives GONE and false gives VISIBLE. For example, a non-premium user
            // whose blockers are loading sees both the container and the animation.
            linearLayoutList.setVisibility(premium ? View.GONE : View.VISIBLE);
            animationLoading.setVisibility(blockersLoading ? View.VISIBLE : View.GONE);
        }
    }
}
