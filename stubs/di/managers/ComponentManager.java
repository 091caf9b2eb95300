// Stand-in for Hilt's FragmentComponentManager under the readable name the conversation settings call: the fragment's component, its context wrappers and their activity.
package di.managers;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;
import androidx.fragment.app.Fragment;

public final class ComponentManager {
  private final ie.f_2 delegate;

  public ComponentManager(Fragment fragment) {
    delegate = new ie.f_2(fragment);
  }

  public Object generatedComponent() {
    return delegate.I7();
  }

  public static ContextWrapper createContextWrapper(Context base, Fragment fragment) {
    return ie.f_2.b(base, fragment);
  }

  public static Context createLayoutInflater(LayoutInflater inflater, Fragment fragment) {
    return ie.f_2.c(inflater, fragment);
  }

  public static Context unwrap(Context context) {
    return ie.f_2.d(context);
  }
}
