package com.welleno.android.ui.base.video.capture;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import ie.a_2;
import ie.g_2;

import com.welleno.android.core.ui.base.activity.BaseActivity;

/**
 * Injects from a context-available listener, which ComponentActivity runs inside onCreate. Fields
 * are therefore set before initializeViewModelLifecycle runs.
 */
public abstract class HiltVideoCaptureActivity extends BaseActivity implements le.c_2 {
  private g_2 viewModelLifecycle;

  private volatile a_2 componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  HiltVideoCaptureActivity() {
    super();
    registerOnContextAvailableListener();
  }

  // Injects as soon as a context becomes available.
  private void registerOnContextAvailableListener() {
    addOnContextAvailableListener(new e.b_2() {
      @Override
      public void a(Context context) {
        inject();
      }
    });
  }

  private void initializeViewModelLifecycle() {
    // Runs only when the application implements le.b_2. Otherwise viewModelLifecycle stays null,
    // which onDestroy checks for.
    if (getApplication() instanceof le.b_2) {
      this.viewModelLifecycle = getComponentManager().b();
      if (this.viewModelLifecycle.b()) {
        this.viewModelLifecycle.c(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final Object I7() {
    return getComponentManager().I7();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return he.a_2
        .a(this, super.getDefaultViewModelProviderFactory());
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
      viewModelLifecycle.a();
    }
  }

  public final a_2 getComponentManager() {
    // Double-checked locking. The field is volatile, so other threads see the fully created
    // manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected a_2 createComponentManager() {
    return new a_2(this);
  }

  // Injects the activity once through the generated component.
  protected void inject() {
    if (!injected) {
      injected = true;
      ((VideoCaptureActivityInjector) I7()).injectVideoCaptureActivity((VideoCaptureActivity) le.e_2.a(this));
    }
  }
}
