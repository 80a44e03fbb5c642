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
        // Slot 1 holds the WebView, found by this id; slot 0 is the root RelativeLayout.
        viewIds.put(R.id.webViewLogin, 1);
    }

    public LoginWebBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.g(bindingComponent, root, 2, viewIds));
    }

    private LoginWebBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (WebView) bindings[1]);
        ((RelativeLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // There are no bound variables, so one flag is enough to request the first pass.
            dirtyFlags = 0x1L;
        }
        i();
    }

    @Override
    public void b() {
        synchronized (this) {
            // Nothing to bind. Clearing the flag makes d() report no pending work.
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean d() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

}
