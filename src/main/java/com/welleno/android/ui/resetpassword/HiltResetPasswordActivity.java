package com.welleno.android.ui.resetpassword;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.welleno.android.core.ui.base.activity.BaseActivity;

/**
 * Base for ResetPasswordActivity that injects once and ties a component handle to its lifecycle.
 */
public abstract class HiltResetPasswordActivity extends BaseActivity implements le.c_2 {
  private final Object componentLock = new Object();

  /**
   * volatile so the first, unlocked null check in getComponentManager is sound.
   */
  private volatile ie.a_2 componentManager;

  private boolean injected = false;

  private ie.g_2 lifecycleHandle;

  /**
   * The listener is registered at construction, before the context-available event can fire.
   */
  HiltResetPasswordActivity() {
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

  private void setupComponent() {
    // Without an le.b_2 application no handle exists, so onDestroy must check for null.
    if (getApplication() instanceof le.b_2) {
      lifecycleHandle = getComponentManager().b();
      if (lifecycleHandle.b()) {
        lifecycleHandle.c(getDefaultViewModelCreationExtras());
      }
    }
  }

  protected void injectActivity() {
    // Only the first context callback injects; later ones return at once.
    if (!injected) {
      // Set first, so if inject throws, injection is not attempted again.
      injected = true;
      ResetPasswordInjector injector = (ResetPasswordInjector) I7();
      // Throws ClassCastException if the returned object is not a ResetPasswordActivity.
      ResetPasswordActivity resetPasswordActivity = (ResetPasswordActivity) le.e_2.a(this);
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
    if (lifecycleHandle != null) {
      lifecycleHandle.a();
    }
  }
}
