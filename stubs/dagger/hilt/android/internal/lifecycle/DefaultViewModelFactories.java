// Stand-in for Hilt's DefaultViewModelFactories: lets the activity or fragment component supply the view-model factory, else keeps the default one.
package dagger.hilt.android.internal.lifecycle;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.g0_2;
import androidx.lifecycle.viewmodel.CreationExtras;

import dagger.hilt.internal.GeneratedComponentManager;

public final class DefaultViewModelFactories {
  /** Implemented by the activity component; by default the given factory is kept. */
  public interface ActivityEntryPoint {
    default ViewModelProvider.Factory activityViewModelFactory(ViewModelProvider.Factory delegate) {
      return delegate;
    }
  }

  /** Implemented by the fragment component; by default the given factory is kept. */
  public interface FragmentEntryPoint {
    default ViewModelProvider.Factory fragmentViewModelFactory(ViewModelProvider.Factory delegate) {
      return delegate;
    }
  }

  private DefaultViewModelFactories() {}

  public static g0_2.c_2 getActivityFactory(Activity activity, ViewModelProvider.Factory delegate) {
    Object component = ((GeneratedComponentManager<?>) activity).generatedComponent();
    return factory(component instanceof ActivityEntryPoint ? ((ActivityEntryPoint) component).activityViewModelFactory(delegate) : delegate);
  }

  public static g0_2.c_2 getFragmentFactory(Fragment fragment, ViewModelProvider.Factory delegate) {
    Object component = ((GeneratedComponentManager<?>) fragment).generatedComponent();
    return factory(component instanceof FragmentEntryPoint ? ((FragmentEntryPoint) component).fragmentViewModelFactory(delegate) : delegate);
  }

  /** The factory under its obfuscated type, which callers may also hold as a plain Factory. */
  private static g0_2.c_2 factory(ViewModelProvider.Factory factory) {
    if (factory instanceof g0_2.c_2) {
      return (g0_2.c_2) factory;
    }
    return new g0_2.c_2() {
      @Override
      public <T extends ViewModel> T create(Class<T> modelClass) {
        return factory.create(modelClass);
      }

      @Override
      public <T extends ViewModel> T create(Class<T> modelClass, CreationExtras extras) {
        return factory.create(modelClass, extras);
      }
    };
  }
}
