// Stand-in for Hilt's FragmentComponentManager under the readable name some fragments call: the fragment's component, its context wrappers and their activity.
package components;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;
import androidx.fragment.app.Fragment;

public final class ComponentManager {
  private final dagger.hilt.android.internal.managers.FragmentComponentManager delegate;

  public ComponentManager(Fragment fragment) {
    delegate = new dagger.hilt.android.internal.managers.FragmentComponentManager(fragment);
  }

  public Object generatedComponent() {
    return delegate.generatedComponent();
  }

  public static ContextWrapper createContextWrapper(Context base, Fragment fragment) {
    return dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(base, fragment);
  }

  public static Context createLayoutInflater(LayoutInflater inflater, Fragment fragment) {
    return dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, fragment);
  }

  public static Context getActivity(Context context) {
    return dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(context);
  }
}
