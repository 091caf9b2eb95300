/*
 * Hooks Hilt injection into OneTimePasswordActivity. The constructor registers a context-available
 * listener that injects fields once, through the component cast to OneTimePasswordInjector. A
 * lazily built activity component manager backs generatedComponent and the saved-state holder,
 * which onCreate attaches and onDestroy clears. The view-model factory is wrapped so that Hilt can
 * supply view models.
 */
package com.welleno.android.ui.login;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import com.welleno.android.core.ui.base.activity.BaseActivity;

/** Base activity that sets up dependency injection for {@link OneTimePasswordActivity}. */
public abstract class OneTimePasswordHiltBase extends BaseActivity implements GeneratedComponentManager<Object> {

  /** Saved state handle for view models; released when the activity is destroyed. */
  private dagger.hilt.android.internal.managers.SavedStateHandleHolder savedStateHolder;

  /**
   * Volatile so that a reader outside the lock sees a fully built manager, while componentLock
   * guards its one-time creation.
   */
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
  private final Object componentLock = new Object();
  private boolean injected = false;

  OneTimePasswordHiltBase() {
    // Registered in the constructor so the listener is already in place when the context is first
    // delivered.
    registerInjectionListener();
  }

  private void registerInjectionListener() {
    this.addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectActivity();
      }
    });
  }

  private void initSavedState() {
    if (getApplication() instanceof GeneratedComponentManager) {
      // This runs only when the application is a component manager. Otherwise the holder stays
      // null and onDestroy skips it.
      this.savedStateHolder = getComponentManager().getSavedStateHandleHolder();
      if (this.savedStateHolder.isInvalid()) {
        // An invalid holder has no extras yet, so it receives this activity's default view-model
        // creation extras.
        this.savedStateHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(
        this,
        super.getDefaultViewModelProviderFactory());
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    initSavedState();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();

    if (this.savedStateHolder != null) {
      this.savedStateHolder.clear();
    }
  }

  /**
   * Get the manager for component of Activities associated with this activity that
   * are scoped by the activity lifetime.
   */
  public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
    // The unlocked check avoids locking on every call, and the second check stops two threads from
    // each creating a manager.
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
   * Creates the ActivityComponentManager. Override to return a different ActivityComponentManager.
   */
  protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }

  protected void injectActivity() {
    if (!injected) {
      // Set before injecting so that a repeated listener dispatch cannot inject twice.
      injected = true;
      ((OneTimePasswordInjector) this.generatedComponent()).injectActivity(
        (OneTimePasswordActivity) UnsafeCasts.<OneTimePasswordActivity>unsafeCast(this));
    }
  }
}
