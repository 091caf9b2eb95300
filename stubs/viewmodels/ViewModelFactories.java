// Stand-in for Hilt's DefaultViewModelFactories under a readable name: the fragment component may supply the view-model factory, else the default is kept.
package viewmodels;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

public final class ViewModelFactories {
  private ViewModelFactories() {}

  public static ViewModelProvider.Factory wrap(Fragment fragment, ViewModelProvider.Factory delegate) {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(fragment, delegate);
  }
}
