// Stand-in for Hilt's HiltViewModelFactory: ViewModelFactoriesEntryPoint is the entry point a view-model component implements; the app names only its type.
package dagger.hilt.android.internal.lifecycle;

public final class HiltViewModelFactory {
  private HiltViewModelFactory() {}

  public interface ViewModelFactoriesEntryPoint {
  }
}
