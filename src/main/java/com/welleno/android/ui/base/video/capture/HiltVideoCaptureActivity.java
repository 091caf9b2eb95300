/*
 * Injects an activity through Hilt and ties a saved-state holder for view models to the activity's
 * lifecycle. The constructor registers a context-available listener that calls inject. inject
 * builds the ActivityComponentManager on first use and passes this activity, cast to
 * VideoCaptureActivity, to the generated component. onCreate then takes the SavedStateHandleHolder
 * from the same manager, and onDestroy clears it.
 */
package com.welleno.android.ui.base.video.capture;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import com.welleno.android.core.ui.base.activity.BaseActivity;

public abstract class HiltVideoCaptureActivity extends BaseActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {
  private SavedStateHandleHolder viewModelLifecycle;

  /**
   * Volatile, so a manager built under the lock is visible to threads that read this field without
   * locking.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  HiltVideoCaptureActivity() {
    super();
    registerOnContextAvailableListener();
  }

  // Injects as soon as a context becomes available.
  private void registerOnContextAvailableListener() {
    addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  private void initializeViewModelLifecycle() {
    // Runs only when the application implements dagger.hilt.internal.GeneratedComponentManager. Otherwise viewModelLifecycle stays null,
    // which onDestroy checks for.
    if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
      this.viewModelLifecycle = getComponentManager().getSavedStateHandleHolder();
      // Extras are supplied only when the holder reports itself invalid, so a valid holder keeps
      // the extras it already has.
      if (this.viewModelLifecycle.isInvalid()) {
        this.viewModelLifecycle.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hands the superclass factory to Hilt's getActivityFactory and returns the resulting factory
    // for this activity's view models.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
        .getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initializeViewModelLifecycle();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (viewModelLifecycle != null) {
      viewModelLifecycle.clear();
    }
  }

  public final ActivityComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // Checked again inside the lock, so two threads that both saw null create only one
        // manager.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  // Injects the activity once through the generated component.
  protected void inject() {
    // The context listener and any direct call share this flag, so the component's inject method
    // runs at most once per activity instance.
    if (!injected) {
      injected = true;
      ((VideoCaptureActivityInjector) generatedComponent()).injectVideoCaptureActivity((VideoCaptureActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }
}
