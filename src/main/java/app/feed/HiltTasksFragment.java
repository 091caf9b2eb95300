/*
 * The fragment component is built lazily in generatedComponent and reused after that. onAttach
 * casts the component to TasksFragmentInjector and this fragment to TasksFragment, so a subclass
 * that is not a TasksFragment fails there with ClassCastException.
 */
package app.feed;

import android.content.Context;

import fragment.BaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/** Hilt base of the tasks screen: it injects the screen once, on its first attach. */
public abstract class HiltTasksFragment extends BaseFragment implements GeneratedComponentManager<Object> {
  private FragmentComponentManager componentManager;

  private boolean injected;

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      componentManager = new FragmentComponentManager(this);
    }
    return componentManager.generatedComponent();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The flag is set before injecting, so a later attach of the same instance skips injection.
    if (!injected) {
      injected = true;
      ((TasksFragmentInjector) generatedComponent()).injectTasksFragment((TasksFragment) UnsafeCasts.unsafeCast(this));
    }
  }
}
