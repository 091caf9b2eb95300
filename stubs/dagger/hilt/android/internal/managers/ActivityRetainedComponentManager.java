// Stand-in for Hilt's ActivityRetainedComponentManager: asks the application component for the activity-retained component.
package dagger.hilt.android.internal.managers;

import android.app.Activity;

import dagger.hilt.internal.GeneratedComponentManager;

public final class ActivityRetainedComponentManager implements GeneratedComponentManager<Object> {
  /**
   * Implemented by the application component. A component that hands out no separate
   * activity-retained component serves that level itself.
   */
  public interface ActivityRetainedComponentBuilderEntryPoint {
    default Object activityRetainedComponent(SavedStateHandleHolder savedStateHandleHolder) {
      return this;
    }
  }

  /** Implemented by the activity-retained component. */
  public interface ActivityRetainedLifecycleEntryPoint {
  }

  private final Activity activity;
  private final SavedStateHandleHolder savedStateHandleHolder = new SavedStateHandleHolder();
  private final Object componentLock = new Object();
  private volatile Object component;

  public ActivityRetainedComponentManager(Activity activity) {
    this.activity = activity;
  }

  @Override
  public Object generatedComponent() {
    if (component == null) {
      synchronized (componentLock) {
        if (component == null) {
          Object parent = Components.of(activity.getApplication(), "An activity");
          component = parent instanceof ActivityRetainedComponentBuilderEntryPoint
              ? ((ActivityRetainedComponentBuilderEntryPoint) parent).activityRetainedComponent(savedStateHandleHolder)
              : parent;
        }
      }
    }
    return component;
  }

  SavedStateHandleHolder savedStateHandleHolder() {
    return savedStateHandleHolder;
  }
}
