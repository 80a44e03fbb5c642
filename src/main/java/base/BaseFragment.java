/*
 * Base fragment that inflates getLayoutId() with data binding in onCreateView and returns its
 * root; getBinding gives null until then.
 */
package base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

/**
 * Fragment whose view is the data-binding layout {@link #getLayoutId()}.
 */
public abstract class BaseFragment<DB extends ViewDataBinding> extends Fragment {

    private DB binding;

    public abstract int getLayoutId();

    public DB getBinding() {
        return binding;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to container
        // itself, while passing container still applies its layout parameters.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        return binding.getRoot();
    }
}
