/*
 * Holds a Hilt component manager created on first use and, on attach, casts the component to
 * HubSubfolderFragmentInjector to inject this fragment as a HubSubfolderFragment.
 */
package folder.hub;

import android.content.Context;

import fragment.BaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/** Hilt base of the hub subfolder screen: it injects the screen once, on its first attach. */
public abstract class HiltHubSubfolderFragment extends BaseFragment implements GeneratedComponentManager<Object> {
  private FragmentComponentManager componentManager;

  private boolean injected;

  @Override
  public final Object generatedComponent() {
    // The manager is created on the first request and kept, so later calls go through the same
    // manager.
    if (componentManager == null) {
      componentManager = new FragmentComponentManager(this);
    }
    return componentManager.generatedComponent();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The flag is set before injecting, so a detach and reattach does not inject again.
    if (!injected) {
      injected = true;
      ((HubSubfolderFragmentInjector) generatedComponent()).injectHubSubfolderFragment((HubSubfolderFragment) UnsafeCasts.unsafeCast(this));
    }
  }
}
