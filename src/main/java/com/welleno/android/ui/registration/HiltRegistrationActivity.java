package com.welleno.android.ui.registration;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.welleno.android.core.ui.base.activity.BaseActivity;

import ie.g_2;

/**
 * Base for RegistrationActivity that injects once and keeps a component handle released in
 * onDestroy.
 */
public abstract class HiltRegistrationActivity extends BaseActivity implements le.c_2 {
  private final Object componentLock = new Object();

  /**
   * volatile is needed for the double-checked creation in getComponentManager to publish the
   * manager correctly.
   */
  private volatile ie.a_2 componentManager;

  private boolean injected = false;

  private g_2 lifecycleHandle;

  /**
   * The listener is added at construction so it is present before the context-available event.
   */
  HiltRegistrationActivity() {
    registerContextListener();
  }

  // Injects the activity once its context becomes available.
  private void registerContextListener() {
    addOnContextAvailableListener(new e.b_2() {
      @Override
      public void a(Context context) {
        injectActivity();
      }
    });
  }

  private void setupComponent() {
    // Applications that are not le.b_2 get no handle, leaving lifecycleHandle null.
    if (getApplication() instanceof le.b_2) {
      lifecycleHandle = getComponentManager().b();
      if (lifecycleHandle.b()) {
        lifecycleHandle.c(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final Object I7() {
    return getComponentManager().I7();
  }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return he.a_2.a(this, super.getDefaultViewModelProviderFactory());
  }

  protected ie.a_2 createComponentManager() {
    return new ie.a_2(this);
  }

  // Double-checked locking: the component manager is created only once.
  public final ie.a_2 getComponentManager() {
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
    // Guarded so that a repeat callback never injects a second time.
    if (!injected) {
      // Set before inject, so a failed inject is not retried by later callbacks.
      injected = true;
      RegistrationInjector injector = (RegistrationInjector) I7();
      RegistrationActivity registrationActivity = (RegistrationActivity) le.e_2.a(this);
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
    // Null when no handle was created in setupComponent.
    if (lifecycleHandle != null) {
      lifecycleHandle.a();
    }
  }
}
