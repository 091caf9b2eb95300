/*
 * Dagger Hilt setup for RegistrationActivity. A listener registered in the constructor injects
 * fields once, when the context becomes available. onCreate then obtains a SavedStateHandleHolder,
 * and onDestroy clears it. One lazily created ActivityComponentManager backs injection,
 * generatedComponent and the holder. injectActivity requires the runtime object to be a
 * RegistrationActivity and the component to implement RegistrationInjector.
 */
package com.welleno.android.ui.registration;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.welleno.android.core.ui.base.activity.BaseActivity;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class HiltRegistrationActivity extends BaseActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {
  /**
   * Serializes creation of the manager in getComponentManager.
   */
  private final Object componentLock = new Object();

  /**
   * Volatile, so a thread skipping the lock still sees a fully constructed manager.
   */
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  /**
   * Limits injection to the first injectActivity call.
   */
  private boolean injected = false;

  /**
   * Assigned only in setupComponent, and only for a GeneratedComponentManager application.
   */
  private SavedStateHandleHolder lifecycleHandle;

  /**
   * Package-private, so only classes in this package can subclass it. The listener is registered
   * at construction, so injection needs no cooperation from subclasses.
   */
  HiltRegistrationActivity() {
    registerContextListener();
  }

  // Injects the activity once its context becomes available.
  private void registerContextListener() {
    addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        // Called from ComponentActivity's onCreate dispatch, so fields exist before setupComponent
        // runs.
        injectActivity();
      }
    });
  }

  private void setupComponent() {
    // Applications that are not dagger.hilt.internal.GeneratedComponentManager get no handle, leaving lifecycleHandle null.
    if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
      lifecycleHandle = getComponentManager().getSavedStateHandleHolder();
      // Only an invalid holder gets the default creation extras; otherwise it stays as returned.
      if (lifecycleHandle.isInvalid()) {
        lifecycleHandle.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The inherited factory becomes the delegate of Hilt's activity factory.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
    // Override point; the double-checked getter calls it once.
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }

  // Double-checked locking: the component manager is created only once.
  public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected void injectActivity() {
    if (!injected) {
      // Set before inject, so a nested call during injection does nothing.
      injected = true;
      // ClassCastException follows if the component does not implement RegistrationInjector.
      RegistrationInjector injector = (RegistrationInjector) generatedComponent();
      // Throws unless the runtime object is a RegistrationActivity.
      RegistrationActivity registrationActivity = (RegistrationActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this);
      injector.inject(registrationActivity);
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setupComponent();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Skips clearing when no holder was assigned in setupComponent.
    if (lifecycleHandle != null) {
      lifecycleHandle.clear();
    }
  }
}
