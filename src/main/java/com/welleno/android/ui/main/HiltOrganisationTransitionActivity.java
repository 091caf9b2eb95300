/*
 * Dagger Hilt setup for OrganisationTransitionActivity. The constructor registers a listener that
 * injects fields once, when the context becomes available. onCreate obtains a
 * SavedStateHandleHolder from the component manager, and onDestroy clears it. The lazily built
 * ActivityComponentManager is shared by injection, generatedComponent and the holder lookup. The
 * subclass must be an OrganisationTransitionActivity, and its component must implement
 * OrganisationTransitionInjector, or the casts in injectActivity throw.
 */
package com.welleno.android.ui.main;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.welleno.android.core.ui.base.activity.BaseActivity;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class HiltOrganisationTransitionActivity extends BaseActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {
  /**
   * Monitor used only by getComponentManager, so two racing first calls create one manager.
   */
  private final Object componentLock = new Object();

  /**
   * Volatile, so the lock-free null check can safely publish the manager.
   */
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  /**
   * Ensures the injector runs only on the first injectActivity call.
   */
  private boolean injected = false;

  /**
   * Left null if the application is not a GeneratedComponentManager.
   */
  private SavedStateHandleHolder lifecycleHandle;

  /**
   * Package-private constructor: subclasses must live in this package. Registering here makes
   * injection happen without any action from subclasses.
   */
  HiltOrganisationTransitionActivity() {
    registerContextListener();
  }

  // Injects the activity once its context becomes available.
  private void registerContextListener() {
    addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        // Dispatched from ComponentActivity's onCreate, so injection finishes before
        // setupComponent runs.
        injectActivity();
      }
    });
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
    // Subclasses may override this; the double-checked getter invokes it once.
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
    // No handle is created unless the application is an dagger.hilt.internal.GeneratedComponentManager; onDestroy checks for that.
    if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
      lifecycleHandle = getComponentManager().getSavedStateHandleHolder();
      // Extras are supplied only when the holder reports itself invalid; a valid holder is left
      // unchanged.
      if (lifecycleHandle.isInvalid()) {
        lifecycleHandle.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  protected void injectActivity() {
    if (!injected) {
      // Setting the flag first stops re-entry during inject from injecting twice.
      injected = true;
      // Throws ClassCastException if the component lacks OrganisationTransitionInjector.
      OrganisationTransitionInjector injector = (OrganisationTransitionInjector) generatedComponent();
      OrganisationTransitionActivity organisationTransitionActivity =
          (OrganisationTransitionActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this);
      injector.inject(organisationTransitionActivity);
    }
  }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's activity factory decorates the factory from super, which it keeps as its delegate.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setupComponent();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Guards the case where setupComponent found no GeneratedComponentManager application.
    if (lifecycleHandle != null) {
      lifecycleHandle.clear();
    }
  }
}
