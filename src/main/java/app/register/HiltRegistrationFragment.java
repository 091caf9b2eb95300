/*
 * Hilt base for the registration fragment. Attaching wraps the host context through
 * FragmentComponentManager, then injects fields once through a component that is created lazily
 * under a lock. getContext and the layout inflater return that wrapper, and view models come from
 * Hilt's DefaultViewModelFactories. inject casts the object to RegisterAccountFragment, so only
 * instances of that class can be injected.
 */
package app.register;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import com.welleno.android.ui.registration.RegistrationBaseFragment;

/**
 * Base registration fragment implementation which uses Hilt for its dependencies.
 */
 public abstract class HiltRegistrationFragment extends RegistrationBaseFragment implements GeneratedComponentManager<Object> {

  /**
   * Built once by initContext and returned by getContext from then on.
   */
  private ContextWrapper componentContext;
  /**
   * Holds the result of isFragmentGetContextFixDisabled; when it is true, getContext returns the
   * wrapper even without a host context.
   */
  private boolean hiltEnabled;
  /**
   * Volatile for the double-checked read in getComponentManager.
   */
  private volatile FragmentComponentManager componentManager;
  private final Object componentLock = new Object();
  /**
   * Whether the component has been injected.
   */
  private boolean injected = false;

  private void initContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hiltEnabled = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  protected void inject() {
    // Both onAttach overloads call inject, so this flag keeps the fields from being injected a
    // second time.
    if (!injected) {
      injected = true;
      ((RegistrationInjector) generatedComponent())
          .injectFragment((RegisterAccountFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @CallSuper
  @Override
  @Nullable
  public Context getContext() {
    // Null only when there is no host context and the flag is false; in every other case the
    // wrapper is built or reused.
    if (super.getContext() == null && !hiltEnabled) {
      return null;
    }
    initContext();
    return componentContext;
  }

  @NonNull
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  @CallSuper
  public void onAttach(@NonNull final Context context) {
    // super.onAttach goes first so that super.getContext() is set before initContext wraps it.
    super.onAttach(context);
    initContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated by this fragment use a clone bound to the context from FragmentComponentManager.createContextWrapper, not the
    // superclass inflater.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final FragmentComponentManager getComponentManager() {
    // The lock is taken only while no manager exists; the inner null test stops two threads from
    // each creating one.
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
   * getComponentManager calls this at most once; subclasses may override it.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  @CallSuper
  @SuppressWarnings("deprecation")
  public void onAttach(@Nullable Activity activity) {
    super.onAttach(activity);
    // The earlier wrapper is read before initContext, which never replaces it, so the check
    // compares against the previous host.
    ContextWrapper wrappedActivityContext = componentContext;
    // The condition holds on the first attach, when no wrapper exists, or when FragmentComponentManager.findActivity of the
    // wrapper is this same activity.
    Preconditions.checkState(
        wrappedActivityContext == null
            || FragmentComponentManager.findActivity(wrappedActivityContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments "
            + "should not be retained.");
    initContext();
    inject();
  }
}
