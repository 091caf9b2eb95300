// Stand-in for Hilt's ActivityComponentManager: gets the activity component from the activity-retained component.
package ie;

import android.app.Activity;

public class a_2 implements le.b_2<Object> {
  /**
   * Implemented by the activity-retained component. A component that hands out no separate
   * activity component serves the activity itself.
   */
  public interface a_3 {
    default Object activityComponent(Activity activity) {
      return this;
    }
  }

  private final Activity activity;
  private final b_2 retainedComponentManager;
  private final Object componentLock = new Object();
  private volatile Object component;

  public a_2(Activity activity) {
    this.activity = activity;
    this.retainedComponentManager = new b_2(activity);
  }

  @Override
  public Object I7() {
    if (component == null) {
      synchronized (componentLock) {
        if (component == null) {
          Object parent = retainedComponentManager.I7();
          component = parent instanceof a_3 ? ((a_3) parent).activityComponent(activity) : parent;
        }
      }
    }
    return component;
  }

  public final g_2 b() {
    return retainedComponentManager.savedStateHandleHolder();
  }
}
