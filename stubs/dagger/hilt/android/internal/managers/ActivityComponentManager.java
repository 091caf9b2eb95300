// Stand-in for Hilt's ActivityComponentManager: gets the activity component from the activity-retained component.
package dagger.hilt.android.internal.managers;

import android.app.Activity;

import dagger.hilt.internal.GeneratedComponentManager;

public class ActivityComponentManager implements GeneratedComponentManager<Object> {
  /**
   * Implemented by the activity-retained component. A component that hands out no separate
   * activity component serves the activity itself.
   */
  public interface ActivityComponentBuilderEntryPoint {
    default Object activityComponent(Activity activity) {
      return this;
    }
  }

  private final Activity activity;
  private final ActivityRetainedComponentManager retainedComponentManager;
  private final Object componentLock = new Object();
  private volatile Object component;

  public ActivityComponentManager(Activity activity) {
    this.activity = activity;
    this.retainedComponentManager = new ActivityRetainedComponentManager(activity);
  }

  @Override
  public Object generatedComponent() {
    if (component == null) {
      synchronized (componentLock) {
        if (component == null) {
          Object parent = retainedComponentManager.generatedComponent();
          component = parent instanceof ActivityComponentBuilderEntryPoint ? ((ActivityComponentBuilderEntryPoint) parent).activityComponent(activity) : parent;
        }
      }
    }
    return component;
  }

  public final SavedStateHandleHolder getSavedStateHandleHolder() {
    return retainedComponentManager.savedStateHandleHolder();
  }
}
