/*
 * Binds one menu row. setViewState, also reached through setVariable, stores the state and sets
 * dirty bit 0x1, while construction and invalidateAll set bit 0x2. executeBindings takes and
 * clears the flags under the lock; if either bit was set, it pushes the menu data's icon and title
 * into the two views.
 */
package app.binding;

import com.dorrorel.ig.BR;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorrorel.ig.R;

import app.menu.MenuData;
import app.menu.MenuItemViewState;

/**
 * Shows the row's icon and title resources. Slot 0 is the root, 1 the icon, 2 the title.
 */
public class ItemMenuBindingImpl extends ItemMenuBinding {
    /**
     * Starts with all bits set; the constructor narrows it to 0x2 before the first rebind.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;

    public final AppCompatImageView iconImage;
    public final AppCompatTextView titleText;

    public ItemMenuBindingImpl(DataBindingComponent bindingComponent, View root) {
        // All three slots are found by binding tag, so no id map is passed.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private ItemMenuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        ((View) bindings[0]).setTag(null);
        iconImage = (AppCompatImageView) bindings[1];
        iconImage.setTag(null);
        titleText = (AppCompatTextView) bindings[2];
        titleText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Bit 0x2 makes the first executeBindings apply whatever view state has been set by
            // then.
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
        // 3 is the binding id of the viewState variable
        if (BR.viewState == variableId) {
            // A value of another type under this id fails the cast with ClassCastException.
            setViewState((MenuItemViewState) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewState(MenuItemViewState viewState) {
        this.mViewState = viewState;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewState);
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
        // Read once after the flags are taken; a state set in the meantime sets 0x1 again and is
        // bound on the next pass.
        MenuItemViewState viewState = mViewState;
        // Without a view state the row keeps what it shows.
        if ((dirtyFlags & 0x3L) != 0 && viewState != null) {
            // After invalidateAll the flags are 0x2, and 0x2 & 0x3 is nonzero, so the icon and
            // title are set again from the current menu data even if the state object is
            // unchanged.
            MenuData menuData = viewState.getMenuData();
            iconImage.setImageResource(menuData.getIconRes());
            titleText.setText(menuData.getTitleRes());
        }
    }
}
