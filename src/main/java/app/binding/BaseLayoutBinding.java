/*
 * Minimal abstract ViewDataBinding base that only passes its constructor arguments on to the
 * superclass.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseLayoutBinding extends ViewDataBinding {

    public BaseLayoutBinding(Object obj, View view, int i) {
        super(obj, view, i);
    }
}
