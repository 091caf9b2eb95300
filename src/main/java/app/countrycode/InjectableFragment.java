package app.countrycode;

import fragment.BaseFragment;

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
 * Base class that sets up injection for {@link CountryCodeFragment}.
 */
public abstract class InjectableFragment extends BaseFragment implements GeneratedComponentManager<Object> {

  // Lazily initialized, see componentManager().
  private volatile FragmentComponentManager componentManager;
  // Simple lock to guard concurrent calculations of componentManager on different threads.
  private final Object lock = new Object();
  // Flag to avoid injecting more than once.
  private boolean injectedFlag = false;
  // Context wrapper returned by getContext().
  private ContextWrapper contextWrapper;
  // Whether getContext() builds the wrapper even without a base context.
  private boolean injected;

  /**
   * Creates the context wrapper once.
   */
  private void ensureContext() {
    if (this.contextWrapper == null) {
      // Built once and kept; later calls never rebuild it, even if the base context changes.
      this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      this.injected = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Returns the generated component held by the component manager.
   */
  @Override
  public final Object generatedComponent() {
    final FragmentComponentManager cm = componentManager();
    return cm.generatedComponent();
  }

  @Override
  public Context getContext() {
    // Returns null only when there is no base context and ensureContext never set the flag. Once
    // set, the wrapper is returned even after the base context is gone.
    if (super.getContext() == null && !this.injected) {
      return null;
    }
    ensureContext();
    return this.contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    final ViewModelProvider.Factory factory = dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    return factory;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Both onAttach overloads do these two steps; ensureContext and the injected flag make repeats
    // no-ops.
    this.ensureContext();
    this.injectIfNeeded();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    final LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloned so that inflated views get the FragmentComponentManager.createContextWrapper context instead of the plain inflater context.
    final LayoutInflater cloneInContext = inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    return cloneInContext;
  }

  /**
   * Builds the component manager on first use and returns it.
   * @return the component manager.
   */
  public final FragmentComponentManager componentManager() {
    if (this.componentManager == null) {
      synchronized (this.lock) {
        // Re-checked under the lock so that two racing threads create only one manager; the field
        // is volatile so other threads see it fully built.
        if (this.componentManager == null) {
          this.componentManager = this.createComponentManager();
        }
      }
    }
    return this.componentManager;
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * Injects this fragment once.
   */
  protected void injectIfNeeded() {
    if (!this.injectedFlag) {
      // The flag is set before inject runs, so if inject throws, it is not retried on the next
      // attach.
      this.injectedFlag = true;
      ((ComponentInjector) this.generatedComponent()).inject((CountryCodeFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(final Activity activity) {
    super.onAttach(activity);
    final ContextWrapper contextWrapper = this.contextWrapper;
    // The condition holds only when no wrapper exists yet or the wrapper's FragmentComponentManager.findActivity result is this
    // same activity.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    this.ensureContext();
    this.injectIfNeeded();
  }
}
