package app.di.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.bottomsheet.AvatarBottomSheet;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for FolderOptionsSheet. injectIfNeeded casts the result of UnsafeCasts.unsafeCast(this) to
 * FolderOptionsSheet, so other subclasses do not fit it as is.
 */
public abstract class ComponentFragment extends AvatarBottomSheet implements GeneratedComponentManager<Object> {
  private boolean injected = false;

  // Generated component for this fragment, lazily initialized for the generated getter.
  private volatile FragmentComponentManager component;
  // Wrapper around the host context, created on first use and returned by getContext().
  private ContextWrapper componentManager;
  private final Object lock = new Object();
  private boolean injectedFlag = false;

  @Override
  public final Object generatedComponent() {
    return getComponentInstance().generatedComponent();
  }

  /**
   * Double-checked locking: the volatile field and the lock make createComponentManager run at
   * most once, even with concurrent callers.
   */
  public final FragmentComponentManager getComponentInstance() {
    if (component == null) {
      synchronized (lock) {
        if (component == null) {
          component = createComponentManager();
        }
      }
    }
    return component;
  }

  /**
   * Creates a new component manager that is stored in this fragment.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * Injects the fragment if it has not already been injected.
   */
  protected void injectIfNeeded() {
    // The flag is set before injecting, so the second onAttach overload, or a reentrant call,
    // skips injection.
    if (!injectedFlag) {
      injectedFlag = true;
      ((ComponentInjector) generatedComponent()).inject((FolderOptionsSheet) UnsafeCasts.unsafeCast(this));
    }
  }

  private void initContextIfNeeded() {
    // Built once from the host context. Later calls keep the first wrapper, even after detach.
    if (componentManager == null) {
      componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      injected = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // After detach the wrapper still exists, but null is returned unless injected was set when it
    // was built.
    if (super.getContext() == null && !injected) {
      return null;
    }
    initContextIfNeeded();
    return componentManager;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextIfNeeded();
    injectIfNeeded();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater value = super.onGetLayoutInflater(savedInstanceState);
    // cloneInContext leaves the inflater from super untouched, so only this fragment's views get
    // the wrapped context.
    return value.cloneInContext(FragmentComponentManager.createContextWrapper(value, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // The wrapped context must belong to the same activity on every attach.
    Preconditions.checkState(
        componentManager == null
            || FragmentComponentManager.findActivity(componentManager) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");

    // Runs after the check, so on the first attach the wrapper is still null and the check passes.
    initContextIfNeeded();
    injectIfNeeded();
  }

}
