/*
 * Dagger Hilt setup for MainActivity. The constructor registers a context-available listener that
 * injects the activity's fields once. onCreate then fetches a SavedStateHandleHolder, and
 * onDestroy clears it. A single lazily built ActivityComponentManager serves injection,
 * generatedComponent and the holder lookup. The concrete subclass must be a MainActivity, and its
 * component must implement MainActivityInjector, because injectActivity casts to both.
 */
package com.welleno.android.ui.main;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.welleno.android.ui.loader.LoaderActivity;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class HiltMainActivity extends LoaderActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {
  /**
   * Used only inside getComponentManager, so concurrent first calls build just one manager.
   */
  private final Object componentLock = new Object();

  /**
   * Volatile, so the unlocked first check in getComponentManager sees a fully constructed manager.
   */
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  /**
   * Makes injectActivity run its body at most once per instance.
   */
  private boolean injected = false;

  /**
   * Stays null when the application is not a GeneratedComponentManager; onDestroy relies on that.
   */
  private SavedStateHandleHolder lifecycleHandle;

  /**
   * Package-private, so only classes in this package can extend it. The listener is registered
   * here, so it exists before the context becomes available.
   */
  HiltMainActivity() {
    registerContextListener();
  }

  private void setupComponent() {
    // When the application is not an dagger.hilt.internal.GeneratedComponentManager, no handle is created.
    if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
      lifecycleHandle = getComponentManager().getSavedStateHandleHolder();
      if (lifecycleHandle.isInvalid()) {
        lifecycleHandle.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  // Injects the activity once its context becomes available.
  private void registerContextListener() {
    addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        // ComponentActivity dispatches this inside super.onCreate, so the fields are set before
        // onCreate here reaches setupComponent.
        injectActivity();
      }
    });
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  /**
   * Overridable hook; getComponentManager calls it at most once per instance.
   */
  protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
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

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the inherited factory with Hilt's activity factory and passes the inherited one in as
    // the fallback.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void injectActivity() {
    if (!injected) {
      // The flag is set before inject, so a nested call made during injection skips the body.
      injected = true;
      // Throws ClassCastException if the component does not implement MainActivityInjector.
      MainActivityInjector injector = (MainActivityInjector) generatedComponent();
      // The checked cast fails unless the runtime object is a MainActivity.
      MainActivity mainActivity = (MainActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this);
      injector.inject(mainActivity);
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
    // Null when the application check in setupComponent failed.
    if (lifecycleHandle != null) {
      lifecycleHandle.clear();
    }
  }
}
