package com.welleno.android.ui.main;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.welleno.android.ui.loader.LoaderActivity;

import ie.g_2;

/**
 * Base for MainActivity that sets up injection and a component handle tied to the activity
 * lifecycle.
 */
public abstract class HiltMainActivity extends LoaderActivity implements le.c_2 {
  private final Object componentLock = new Object();

  /**
   * volatile lets the unlocked first check in getComponentManager see a fully built manager.
   */
  private volatile ie.a_2 componentManager;

  private boolean injected = false;

  private g_2 lifecycleHandle;

  /**
   * Registering in the constructor puts the listener in place before the context-available event
   * fires.
   */
  HiltMainActivity() {
    registerContextListener();
  }

  private void setupComponent() {
    // When the application is not an le.b_2, no handle is created.
    if (getApplication() instanceof le.b_2) {
      lifecycleHandle = getComponentManager().b();
      if (lifecycleHandle.b()) {
        lifecycleHandle.c(getDefaultViewModelCreationExtras());
      }
    }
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

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return he.a_2.a(this, super.getDefaultViewModelProviderFactory());
  }

  protected void injectActivity() {
    // The flag makes repeat callbacks do nothing, so injection runs at most once per instance.
    if (!injected) {
      // The flag is set before inject runs, so if inject throws, later callbacks do not retry.
      injected = true;
      MainActivityInjector injector = (MainActivityInjector) I7();
      MainActivity mainActivity = (MainActivity) le.e_2.a(this);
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
    // Null here means setupComponent created no handle, so there is nothing to release.
    if (lifecycleHandle != null) {
      lifecycleHandle.a();
    }
  }
}
