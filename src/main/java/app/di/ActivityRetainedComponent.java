/*
 * Component that outlives configuration changes of one activity; through its entry points it hands
 * out the ActivityComponent builder and the retained lifecycle.
 */
package app.di;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Component kept across configuration changes of one activity.
 */
public abstract class ActivityRetainedComponent
        implements dagger.hilt.android.components.ActivityRetainedComponent, GeneratedComponent,
        ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {

    /**
     * Adds nothing to Hilt's builder interface; it only names this component's builder.
     */
    public interface Factory extends dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
    }
}
