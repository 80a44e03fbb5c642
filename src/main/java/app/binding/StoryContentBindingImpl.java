package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;

import com.dorrorel.ig.R;

/**
 * Binding for a layout whose only slot is its FrameLayout root. There is nothing to bind, so b()
 * just clears the flag.
 */
public class StoryContentBindingImpl extends BaseLayoutBinding {
    public long dirtyFlags = -1L;
    public StoryContentBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // One slot, index 0.
        Object[] bindings = g(bindingComponent, root, 1, null);
        ((FrameLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        i();
    }

    @Override
    public void b() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean d() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

}
