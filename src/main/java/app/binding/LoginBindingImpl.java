/*
 * Concrete binding for the login layout, which binds no variables. It finds the views, registers
 * itself on the root view and keeps a single dirty bit so the data-binding rebind cycle can
 * complete. The constructor sets bit 0x1 and calls requestRebind(), executeBindings() clears the
 * bit, and invalidateAll() sets it again.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorrorel.ig.R;

public class LoginBindingImpl extends LoginBinding {
    public long dirtyFlags = -1L;

    /**
     * Maps each view id to the slot that mapBindings() fills with that view, so slots 1 to 4
     * become the constructor's view arguments.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.linearLayoutLogin,1);
        viewIds.put(R.id.textViewLogin, 2);
        viewIds.put(R.id.textViewLoginSmallFirst, 3);
        viewIds.put(R.id.textViewLoginSmallSecond, 4);
    }

    public LoginBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots in all: the ScrollView root at slot 0 plus the four views listed in viewIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIds));
    }

    private LoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (LinearLayoutCompat) bindings[1],
                (AppCompatTextView) bindings[2],
                (AppCompatTextView) bindings[3],
                (AppCompatTextView) bindings[4]);
        ((ScrollView) bindings[0]).setTag(null);
        // Storing the binding under the root's dataBinding tag lets the data-binding library find
        // this binding from the view later.
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Nothing to bind. Clearing the flag makes hasPendingBindings() report no pending work.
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
