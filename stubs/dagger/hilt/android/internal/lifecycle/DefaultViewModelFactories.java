// Stand-in for Hilt's DefaultViewModelFactories under its plain name: the obfuscated he.a_2 stand-in's fragment factory.
package dagger.hilt.android.internal.lifecycle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

public final class DefaultViewModelFactories {
  private DefaultViewModelFactories() {}

  public static ViewModelProvider.Factory getFragmentFactory(Fragment fragment, ViewModelProvider.Factory delegate) {
    return he.a_2.b(fragment, delegate);
  }
}
