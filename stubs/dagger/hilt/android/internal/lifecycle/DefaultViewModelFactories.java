// Stand-in for Hilt's DefaultViewModelFactories: lets the activity or fragment component supply the view-model factory, else keeps the default one.
package dagger.hilt.android.internal.lifecycle;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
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

  public static ViewModelProvider.Factory getActivityFactory(Activity activity, ViewModelProvider.Factory delegate) {
    Object component = ((GeneratedComponentManager<?>) activity).generatedComponent();
    return factory(component instanceof ActivityEntryPoint ? ((ActivityEntryPoint) component).activityViewModelFactory(delegate) : delegate);
  }

  public static ViewModelProvider.Factory getFragmentFactory(Fragment fragment, ViewModelProvider.Factory delegate) {
    Object component = ((GeneratedComponentManager<?>) fragment).generatedComponent();
    return factory(component instanceof FragmentEntryPoint ? ((FragmentEntryPoint) component).fragmentViewModelFactory(delegate) : delegate);
  }

  /** The factory as a ViewModelProvider.Factory (a null one wrapped). */
  private static ViewModelProvider.Factory factory(ViewModelProvider.Factory factory) {
    if (factory instanceof ViewModelProvider.Factory) {
      return (ViewModelProvider.Factory) factory;
    }
    return new ViewModelProvider.Factory() {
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
