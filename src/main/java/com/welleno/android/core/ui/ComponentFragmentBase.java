/*
 * Connects a fragment to Hilt. A FragmentComponentManager is built on first use under
 * double-checked locking, and inject casts its component to ResultCallback and passes this
 * fragment as an IlloExplainerFragment, once per instance. Both onAttach overloads create the
 * context wrapper before injecting. getContext and onGetLayoutInflater then hand out contexts
 * wrapped by FragmentComponentManager, and the default ViewModel factory goes through Hilt's
 * DefaultViewModelFactories.
 */
package com.welleno.android.core.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class ComponentFragmentBase extends D7.e_2 implements GeneratedComponentManager<Object> {
  private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

  private final Object lock = new Object();

  private boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * The volatile field is read without the lock. Only a caller that still finds it null after
   * taking the lock builds the manager, so concurrent first calls keep one instance.
   */
  public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (lock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
  }

  /**
   * The flag is set before the call, so if both onAttach overloads run, only the first one
   * injects. The cast fails at runtime if the fragment is not an IlloExplainerFragment.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((ResultCallback) generatedComponent()).onResult((IlloExplainerFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  private ContextWrapper contextWrapper;

  private boolean contextReady;

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // This passes when no wrapper exists yet, or when dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity maps the existing wrapper to this
    // activity. A reattach to another activity fails it.
    Preconditions.checkState(
        wrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // A clone, so the superclass inflater keeps its own context and only this copy uses the one
    // from dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper.
    return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public Context getContext() {
    // Returns the wrapper while a base context exists, or afterwards when contextReady is true;
    // otherwise it returns null. For example, after detach with contextReady false,
    // super.getContext() is null and the result is null.
    if (super.getContext() != null || contextReady) {
      ensureContext();
      return contextWrapper;
    }
    return null;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Builds the wrapper at most once per instance. Later calls keep the first wrapper even if the
   * base context changed, which is why the Activity overload checks that the activity still
   * matches.
   */
  private void ensureContext() {
    if (contextWrapper == null) {
      contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // contextReady is fixed together with the wrapper and records whether FragmentGetContextFix
      // is disabled for that context. When it is true, getContext keeps returning the wrapper
      // after the base context is gone.
      contextReady = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }
}
