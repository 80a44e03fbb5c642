/*
 * Binding for a layout with nothing to bind: every binding hook does nothing and nothing ever
 * counts as pending.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.dorrorel.ig.R;

/**
 * Binding for the "add story" bubble. The layout has no variables and no bound views.
 */
public class ItemStorySectionBinding extends BaseLayoutBinding {

    public ItemStorySectionBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Clears the layout tag DataBinderMapperImpl checked, then records this binding on the
        // root under R.id.dataBinding.
        root.setTag(null);
        root.setTag(R.id.dataBinding, this);
    }

    @Override
    public void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        // There are no variables and no dirty flags, so executeBindings never has work to do.
        return false;
    }

    @Override
    public void invalidateAll() {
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
