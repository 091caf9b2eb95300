// Stand-in for androidx.activity's ComponentActivity: an Activity with a Lifecycle driven by its own callbacks, a ViewModelStore, a back dispatcher, context-available listeners and the activity result API; its current focus is its window's.
package androidx.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultCaller;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.MutableCreationExtras;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Unlike the library class, this stub is not a SavedStateRegistryOwner and saves or restores no
 * state of its own.
 */
public class ComponentActivity extends Activity implements LifecycleOwner, ViewModelStoreOwner,
    HasDefaultViewModelProviderFactory, OnBackPressedDispatcherOwner, ActivityResultCaller {
  public static final String APPLICATION_KEY = "androidx.lifecycle.ViewModelProvider.APPLICATION_KEY";

  private final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);
  private final List<OnContextAvailableListener> contextListeners = new ArrayList<>();
  private final OnBackPressedDispatcher onBackPressedDispatcher =
      new OnBackPressedDispatcher(ComponentActivity.super::onBackPressed);
  private final ActivityResultRegistry activityResultRegistry = new ActivityResultRegistry(this);
  private final AtomicInteger nextLocalRequestKey = new AtomicInteger();
  private ViewModelStore viewModelStore;
  private Context availableContext;

  public ComponentActivity() {
    // Lifecycle events follow the Activity's own: up after each step, down before it.
    registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
      @Override
      public void onActivityPostCreated(Activity activity, Bundle savedInstanceState) {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
      }

      @Override
      public void onActivityPostStarted(Activity activity) {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
      }

      @Override
      public void onActivityPostResumed(Activity activity) {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
      }

      @Override
      public void onActivityPrePaused(Activity activity) {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
      }

      @Override
      public void onActivityPreStopped(Activity activity) {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
      }

      @Override
      public void onActivityPreDestroyed(Activity activity) {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
      }

      @Override
      public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
      }

      @Override
      public void onActivityStarted(Activity activity) {
      }

      @Override
      public void onActivityResumed(Activity activity) {
      }

      @Override
      public void onActivityPaused(Activity activity) {
      }

      @Override
      public void onActivityStopped(Activity activity) {
      }

      @Override
      public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
      }

      @Override
      public void onActivityDestroyed(Activity activity) {
      }
    });
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    availableContext = this;
    for (OnContextAvailableListener listener : new ArrayList<>(contextListeners)) {
      listener.onContextAvailable(this);
    }
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    availableContext = null;
    if (viewModelStore != null && !isChangingConfigurations()) {
      viewModelStore.clear();
    }
  }

  /**
   * The view that has the focus in the activity's window, as Activity answers on a device. Robolectric's
   * ShadowActivity answers only a view its setCurrentFocus was given, so without this a focused field read
   * as null, and showing the keyboard (BaseActivity falls back to the window's root) moved the focus away.
   */
  @Override
  public View getCurrentFocus() {
    return getWindow() != null ? getWindow().getCurrentFocus() : null;
  }

  /** Runs the listener at once when the context is already there, and again on each later onCreate. */
  public final void addOnContextAvailableListener(OnContextAvailableListener listener) {
    if (availableContext != null) {
      listener.onContextAvailable(availableContext);
    }
    contextListeners.add(listener);
  }

  public final void removeOnContextAvailableListener(OnContextAvailableListener listener) {
    contextListeners.remove(listener);
  }

  public Context peekAvailableContext() {
    return availableContext;
  }

  @Override
  public Lifecycle getLifecycle() {
    return lifecycleRegistry;
  }

  @Override
  public ViewModelStore getViewModelStore() {
    if (getApplication() == null) {
      throw new IllegalStateException("Your activity is not yet attached to the Application instance.");
    }
    if (viewModelStore == null) {
      // The library reuses the store that the previous instance kept through a configuration
      // change; this stub always starts a new, empty one, so view models do not survive
      // recreation.
      viewModelStore = new ViewModelStore();
    }
    return viewModelStore;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The library's default is a SavedStateViewModelFactory, which can also build view models that
    // take the Application or a SavedStateHandle; this factory only calls a no-argument
    // constructor.
    return new ViewModelProvider.NewInstanceFactory();
  }

  @Override
  public CreationExtras getDefaultViewModelCreationExtras() {
    MutableCreationExtras extras = new MutableCreationExtras();
    if (getApplication() != null) {
      extras.set(APPLICATION_KEY, getApplication());
    }
    if (getIntent() != null && getIntent().getExtras() != null) {
      extras.set("androidx.lifecycle.DEFAULT_ARGS_KEY", getIntent().getExtras());
    }
    return extras;
  }

  @Override
  public final OnBackPressedDispatcher getOnBackPressedDispatcher() {
    return onBackPressedDispatcher;
  }

  @Override
  public void onBackPressed() {
    onBackPressedDispatcher.onBackPressed();
  }

  public final ActivityResultRegistry getActivityResultRegistry() {
    return activityResultRegistry;
  }

  @Override
  public final <I, O> ActivityResultLauncher<I> registerForActivityResult(
      ActivityResultContract<I, O> contract, ActivityResultCallback<O> callback) {
    return registerForActivityResult(contract, activityResultRegistry, callback);
  }

  @Override
  public final <I, O> ActivityResultLauncher<I> registerForActivityResult(
      ActivityResultContract<I, O> contract, ActivityResultRegistry registry,
      ActivityResultCallback<O> callback) {
    // The library ties this registration to the activity's lifecycle and throws once the activity
    // is started; here registering works at any time.
    return registry.register("activity_rq#" + nextLocalRequestKey.getAndIncrement(), contract,
        callback);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (!activityResultRegistry.dispatchResult(requestCode, resultCode, data)) {
      super.onActivityResult(requestCode, resultCode, data);
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions,
      int[] grantResults) {
    if (!activityResultRegistry.dispatchPermissionsResult(requestCode, permissions,
        grantResults)) {
      super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
  }
}
