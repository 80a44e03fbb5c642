/*
 * Follows the same one-bit cycle as the other variable-free bindings. The constructor and
 * invalidateAll() set 0x1 and request a rebind, executeBindings() zeroes the bit, and
 * hasPendingBindings() reports whether it is still set.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;

import com.dorrorel.ig.R;

/**
 * Binding for a layout whose only slot is its FrameLayout root. There is nothing to bind, so executeBindings()
 * just clears the flag.
 */
public class StoryContentBindingImpl extends BaseLayoutBinding {
    public long dirtyFlags = -1L;
    public StoryContentBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The views are mapped after super() because BaseLayoutBinding takes no view arguments;
        // the single slot holds the FrameLayout root.
        Object[] bindings = mapBindings(bindingComponent, root, 1, null, null);
        ((FrameLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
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
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // There are no variables, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
