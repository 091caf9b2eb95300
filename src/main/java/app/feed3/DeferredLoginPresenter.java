package app.feed3;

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

/**
 * Hilt base of {@link FeedPagerFragment2}. Both onAttach overloads set up the context wrapper and
 * run injection; flags keep each step to one run.
 */
public abstract class DeferredLoginPresenter extends FeedPagerBaseFragment implements GeneratedComponentManager<Object> {
  private ContextWrapper contextWrapper;
  private boolean contextReady;
  private volatile FragmentComponentManager componentManager;
  private final Object componentLock = new Object();
  private boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return componentManagerInstance().generatedComponent();
  }

  /**
   * Called when the fragment first gets attached to a context.
   *
   * @param context the newly attached context
   */
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContext();
    injectFragment();
  }

  /**
   * An {@link android.app.Activity} equivalent method to {@code onAttach(Context)}.
   *
   * @param activity the activity where this fragment was attached
   */
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    final ContextWrapper wrapper = contextWrapper;
    // Holds when no wrapper exists yet or FragmentComponentManager.findActivity(wrapper) is this activity; the message reports
    // re-attaching to a different Context.
    final boolean condition = wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity;
    final String error = "onAttach called multiple times with different Context! Hilt Fragments "
        + "should not be retained.";
    Preconditions.checkState(condition, error);
    ensureContext();
    injectFragment();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    final LayoutInflater parentInflater;
    parentInflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the parent inflater onto the context FragmentComponentManager.createContextWrapper builds, so inflated views get that
    // context.
    return parentInflater.cloneInContext(FragmentComponentManager.createContextWrapper(parentInflater, this));
  }

  /**
   * Double-checked locking on a volatile field creates the manager at most once, even with
   * concurrent callers.
   */
  public final FragmentComponentManager componentManagerInstance() {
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
   * Subclasses may override; componentManagerInstance calls this at most once per fragment.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void injectFragment() {
    if (injected) {
      return;
    }
    // Set before injecting, so a second onAttach or a re-entrant call skips injection.
    injected = true;
    ((FeedPagerFragment2Injectable) generatedComponent()).injectFeedPagerFragment2((FeedPagerFragment2) UnsafeCasts.unsafeCast(this));
  }

  @Override
  public Context getContext() {
    // Returns null only when no context is attached and none was ever marked ready.
    if (super.getContext() == null && !contextReady) {
      return null;
    }
    ensureContext();
    return contextWrapper;
  }

  private void ensureContext() {
    // Built once; later attaches reuse the first wrapper, which the Activity overload checks.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextReady = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override public  ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
