/*
 * Concrete binding for the web login layout, which has no variables. It finds the WebView by id,
 * registers itself on the root view and runs a one-bit dirty cycle. The constructor and
 * invalidateAll() set the bit, executeBindings() clears it, and hasPendingBindings() reports
 * whether a rebind is still outstanding.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorrorel.ig.R;

public class LoginWebBindingImpl extends LoginWebBinding {
    public long dirtyFlags = -1L;

    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.webViewLogin, 1);
    }

    public LoginWebBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two slots: the RelativeLayout root at slot 0 and the WebView at slot 1, placed there by
        // its entry in viewIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, viewIds));
    }

    private LoginWebBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (WebView) bindings[1]);
        ((RelativeLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        // Schedules executeBindings(), which clears the bit that was set just above.
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Nothing to bind. Clearing the flag makes hasPendingBindings() report no pending work.
            dirtyFlags = 0L;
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
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable ids are accepted, so every setVariable call returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
