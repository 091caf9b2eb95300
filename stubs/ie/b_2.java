// Stand-in for Hilt's ActivityRetainedComponentManager: asks the application component for the activity-retained component.
package ie;

import android.app.Activity;

public final class b_2 implements le.b_2<Object> {
  /**
   * Implemented by the application component. A component that hands out no separate
   * activity-retained component serves that level itself.
   */
  public interface b_3 {
    default Object activityRetainedComponent(g_2 savedStateHandleHolder) {
      return this;
    }
  }

  /** Implemented by the activity-retained component. */
  public interface d_2 {
  }

  private final Activity activity;
  private final g_2 savedStateHandleHolder = new g_2();
  private final Object componentLock = new Object();
  private volatile Object component;

  public b_2(Activity activity) {
    this.activity = activity;
  }

  @Override
  public Object I7() {
    if (component == null) {
      synchronized (componentLock) {
        if (component == null) {
          Object parent = Components.of(activity.getApplication(), "An activity");
          component = parent instanceof b_3
              ? ((b_3) parent).activityRetainedComponent(savedStateHandleHolder)
              : parent;
        }
      }
    }
    return component;
  }

  g_2 savedStateHandleHolder() {
    return savedStateHandleHolder;
  }
}
