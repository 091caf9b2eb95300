package com.welleno.android.ui.main;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.welleno.android.core.ui.base.activity.BaseActivity;

import ie.g_2;

/**
 * Base for OrganisationTransitionActivity that injects once and holds a component handle for the
 * activity's lifetime.
 */
public abstract class HiltOrganisationTransitionActivity extends BaseActivity implements le.c_2 {
  private final Object componentLock = new Object();

  /**
   * volatile so the unsynchronised null check in getComponentManager never sees a half-built
   * manager.
   */
  private volatile ie.a_2 componentManager;

  private boolean injected = false;

  private g_2 lifecycleHandle;

  /**
   * The listener must exist before the context becomes available, so it is added at construction.
   */
  HiltOrganisationTransitionActivity() {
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
    // No handle is created unless the application is an le.b_2; onDestroy checks for that.
    if (getApplication() instanceof le.b_2) {
      lifecycleHandle = getComponentManager().b();
      if (lifecycleHandle.b()) {
        lifecycleHandle.c(getDefaultViewModelCreationExtras());
      }
    }
  }

  protected void injectActivity() {
    // Only the first call injects; the flag turns any later context callback into a no-op.
    if (!injected) {
      injected = true;
      OrganisationTransitionInjector injector = (OrganisationTransitionInjector) I7();
      // Throws ClassCastException if the returned object is not an OrganisationTransitionActivity.
      OrganisationTransitionActivity organisationTransitionActivity =
          (OrganisationTransitionActivity) le.e_2.a(this);
      injector.inject(organisationTransitionActivity);
    }
  }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return he.a_2.a(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setupComponent();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // The handle stays null when setupComponent skipped creating it.
    if (lifecycleHandle != null) {
      lifecycleHandle.a();
    }
  }
}
