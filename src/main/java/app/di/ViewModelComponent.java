/*
 * Component created per view model; Hilt's view model factory reads the provider map from it
 * through the entry point interface.
 */
package app.di;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Per-view-model component: the map of view model providers keyed by class name.
 */
public abstract class ViewModelComponent
        implements dagger.hilt.android.components.ViewModelComponent, GeneratedComponent,
        HiltViewModelFactory.ViewModelFactoriesEntryPoint {

    /**
     * Names the builder and adds nothing to Hilt's.
     */
    public interface Factory extends dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
    }
}
