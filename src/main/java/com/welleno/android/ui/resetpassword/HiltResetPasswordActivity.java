/*
 * Dagger Hilt setup for ResetPasswordActivity. A listener added in the constructor injects fields
 * a single time, when the context becomes available. onCreate fetches a SavedStateHandleHolder,
 * and onDestroy clears it. The ActivityComponentManager is created lazily once and shared by
 * injection, generatedComponent and the holder lookup. The subclass must be a
 * ResetPasswordActivity, and the component must implement ResetPasswordInjector, or injection
 * throws.
 */
package com.welleno.android.ui.resetpassword;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.welleno.android.core.ui.base.activity.BaseActivity;

public abstract class HiltResetPasswordActivity extends BaseActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {
  /**
   * Lock object dedicated to building the component manager once.
   */
  private final Object componentLock = new Object();

  /**
   * Volatile, so the first unlocked null check cannot see a half-built manager.
   */
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  /**
   * Keeps injectActivity from injecting more than once.
   */
  private boolean injected = false;

  /**
   * Stays null unless the application is a GeneratedComponentManager.
   */
  private dagger.hilt.android.internal.managers.SavedStateHandleHolder lifecycleHandle;

  /**
   * Package-private constructor, so subclasses must share this package. Listener registration here
   * means injection occurs automatically.
   */
  HiltResetPasswordActivity() {
    registerContextListener();
  }

  // Injects the activity once its context becomes available.
  private void registerContextListener() {
    addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        // Runs during ComponentActivity's onCreate, before setupComponent is reached.
        injectActivity();
      }
    });
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's activity factory wraps the one from super and keeps it as the fallback.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
    // Subclasses may override this; getComponentManager calls it just once.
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

  private void setupComponent() {
    // Without an dagger.hilt.internal.GeneratedComponentManager application no handle exists, so onDestroy must check for null.
    if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
      lifecycleHandle = getComponentManager().getSavedStateHandleHolder();
      if (lifecycleHandle.isInvalid()) {
        // A valid holder is left untouched; only an invalid one receives the default extras.
        lifecycleHandle.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  protected void injectActivity() {
    if (!injected) {
      // Set ahead of inject, so a re-entrant call returns without injecting.
      injected = true;
      // ClassCastException if the component does not implement ResetPasswordInjector.
      ResetPasswordInjector injector = (ResetPasswordInjector) generatedComponent();
      // The cast succeeds only when this object is a ResetPasswordActivity.
      ResetPasswordActivity resetPasswordActivity = (ResetPasswordActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this);
      injector.inject(resetPasswordActivity);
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
    // Null when setupComponent found no GeneratedComponentManager application.
    if (lifecycleHandle != null) {
      lifecycleHandle.clear();
    }
  }
}
