// Stand-in for Hilt's FragmentComponentManager: gets the fragment component from its activity's component; b/c wrap contexts, d finds the activity.
package ie;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

public class f_2 implements le.b_2<Object> {
  /**
   * Implemented by the activity component. A component that hands out no separate fragment
   * component serves the fragment itself.
   */
  public interface a_2 {
    default Object fragmentComponent(Fragment fragment) {
      return this;
    }
  }

  private final Fragment fragment;
  private final Object componentLock = new Object();
  private volatile Object component;

  public f_2(Fragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public Object I7() {
    if (component == null) {
      synchronized (componentLock) {
        if (component == null) {
          Activity activity = fragment.getActivity();
          le.d_2.c(activity != null, "Hilt Fragments must be attached before creating the component.");
          Object parent = Components.of(activity, "A fragment's activity");
          component = parent instanceof a_2 ? ((a_2) parent).fragmentComponent(fragment) : parent;
        }
      }
    }
    return component;
  }

  public static ContextWrapper b(Context base, Fragment fragment) {
    return new i_2.FragmentContextWrapper(base, fragment);
  }

  public static Context c(LayoutInflater baseInflater, Fragment fragment) {
    return new i_2.FragmentContextWrapper(baseInflater, fragment);
  }

  public static Context d(Context context) {
    while (context instanceof ContextWrapper && !(context instanceof Activity)) {
      context = ((ContextWrapper) context).getBaseContext();
    }
    return context;
  }
}
