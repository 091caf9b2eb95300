/*
 * Injects a FeedAudienceUsersFragment via a FragmentComponentManager that componentManager()
 * creates on first use. On either onAttach overload it calls super first, wraps the attached
 * context, then casts the component to FeedUserInjectable and this to FeedAudienceUsersFragment
 * for a single inject call. getContext and onGetLayoutInflater return wrapped contexts.
 */
package app.feed.audience;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltInjectedBaseFragment extends BaseFeedUsersFragment implements GeneratedComponentManager<Object> {
  /**
   * Volatile so a thread taking the unlocked path in componentManager() never sees a partly built
   * manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  private ContextWrapper contextWrapper;

  private boolean contextWrapperDisabled;

  /**
   * Flipped before injecting, so a second onAttach is a no-op even when the first inject threw.
   */
  private boolean injected = false;

  private void initContextWrapper() {
    if (this.contextWrapper == null) {
      this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      this.contextWrapperDisabled = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * @return The component managing Hilt's injection for the current Fragment.
   */
  public final FragmentComponentManager componentManager() {
    // The first null check skips locking after creation; the second, under the lock, keeps
    // concurrent callers from building two managers.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates a new component manager that is used in {@link #componentManager()}.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * Injects this fragment once through the generated component.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((FeedUserInjectable) generatedComponent())
          .inject((FeedAudienceUsersFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // With the fix enabled, a detached fragment reports null; in every other case the wrapper is
    // created if needed and returned.
    if (super.getContext() == null && !contextWrapperDisabled) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    // Calling super first makes super.getContext() non-null before the wrapper is built from it.
    super.onAttach(context);
    initContextWrapper();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // The inflater is cloned around a wrapper so views inflated for this fragment get a context
    // bound to it.
    LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
    return baseLayoutInflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(baseLayoutInflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Reattaching to another activity trips this check, since the existing wrapper still resolves
    // to the first activity.
    Preconditions.checkState(contextWrapper == null
        || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! "
        + "Hilt Fragments should not be retained.");
    initContextWrapper();
    inject();
  }
}
