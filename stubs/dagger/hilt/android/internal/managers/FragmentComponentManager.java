// Stand-in for Hilt's FragmentComponentManager under its plain name: the obfuscated FragmentComponentManager stand-in with its readable members.
package dagger.hilt.android.internal.managers;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import dagger.hilt.internal.GeneratedComponentManager;

public class FragmentComponentManager extends FragmentComponentManager implements GeneratedComponentManager<Object> {
  public FragmentComponentManager(Fragment fragment) {
    super(fragment);
  }

  @Override
  public Object generatedComponent() {
    return generatedComponent();
  }

  public static ContextWrapper createContextWrapper(Context base, Fragment fragment) {
    return b(base, fragment);
  }

  public static Context createContextWrapper(LayoutInflater baseInflater, Fragment fragment) {
    return c(baseInflater, fragment);
  }

  public static Context findActivity(Context context) {
    return d(context);
  }
}
