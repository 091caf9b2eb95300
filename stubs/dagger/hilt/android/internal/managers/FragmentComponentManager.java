// Stand-in for Hilt's FragmentComponentManager: gets the fragment component from its activity's component; createContextWrapper wraps contexts, findActivity finds the activity.
package dagger.hilt.android.internal.managers;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * Where the activity's component does not implement the entry point, that component itself becomes
 * the fragment component; Hilt builds a separate fragment component from a builder the activity
 * component provides.
 */
public class FragmentComponentManager implements GeneratedComponentManager<Object> {
  /**
   * Implemented by the activity component. A component that hands out no separate fragment
   * component serves the fragment itself.
   */
  public interface FragmentComponentBuilderEntryPoint {
    default Object fragmentComponent(Fragment fragment) {
      return this;
    }
  }

  private final Fragment fragment;
  private final Object componentLock = new Object();
  private volatile Object component;

  public FragmentComponentManager(Fragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public Object generatedComponent() {
    if (component == null) {
      synchronized (componentLock) {
        if (component == null) {
          Activity activity = fragment.getActivity();
          Preconditions.checkState(activity != null, "Hilt Fragments must be attached before creating the component.");
          Object parent = Components.of(activity, "A fragment's activity");
          component = parent instanceof FragmentComponentBuilderEntryPoint ? ((FragmentComponentBuilderEntryPoint) parent).fragmentComponent(fragment) : parent;
        }
      }
    }
    return component;
  }

  public static ContextWrapper createContextWrapper(Context base, Fragment fragment) {
    return new ViewComponentManager.FragmentContextWrapper(base, fragment);
  }

  public static Context createContextWrapper(LayoutInflater baseInflater, Fragment fragment) {
    return new ViewComponentManager.FragmentContextWrapper(baseInflater, fragment);
  }

  public static Context findActivity(Context context) {
    while (context instanceof ContextWrapper && !(context instanceof Activity)) {
      context = ((ContextWrapper) context).getBaseContext();
    }
    return context;
  }
}
