/*
 * Serves as the base for AddressPickerActivity under Hilt's activity component manager. A listener
 * registered in the constructor injects the activity once, when its context becomes available.
 * onCreate sets up a SavedStateHandleHolder, and onDestroy clears it. The component manager is
 * created lazily under double-checked locking and backs both generatedComponent and the default
 * ViewModel factory.
 */
package com.welleno.android.ui.conversation.address;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.welleno.android.core.ui.base.activity.BaseActivity;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class AddressPickerActivityBase extends BaseActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {


    /**
     * Package-private, so only classes in this package can subclass it. Registering the listener
     * here puts it in place before any context is available.
     */
    AddressPickerActivityBase() {
        super();
        registerContextListener();
    }
    private void registerContextListener() {
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    /**
     * Stays null when the application is not a component manager, which is why onDestroy checks
     * for null.
     */
    private SavedStateHandleHolder viewModelLifecycle;
    private void initViewModelLifecycle() {
        
        // Only runs when the application implements dagger.hilt.internal.GeneratedComponentManager. Otherwise viewModelLifecycle stays
        // null and onDestroy skips it.
        if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
          viewModelLifecycle = componentManager().getSavedStateHandleHolder();
          // Supplies the activity's default creation extras only when the holder reports itself
          // invalid, leaving a valid holder as it is.
          if (viewModelLifecycle.isInvalid()) {
            viewModelLifecycle.setExtras(getDefaultViewModelCreationExtras());
          }
        }
        
    }

    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    /**
     * The unlocked check avoids locking after creation. The locked check ensures
     * createComponentManager runs at most once.
     */
    public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Protected so a subclass can return a different manager; componentManager() caches whatever
     * this returns.
     */
    protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(
            this, super.getDefaultViewModelProviderFactory());
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViewModelLifecycle();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Reads the field once into a local so the null check and the clear act on the same value.
        SavedStateHandleHolder viewModelLifecycle = this.viewModelLifecycle;
        if (viewModelLifecycle != null) {
            viewModelLifecycle.clear();
        }
        
    }

    protected void inject() {
        // Guards against a second context-available callback injecting again.
        if (!injected) {
            injected = true;
            ((AddressPickerComponent) generatedComponent()).inject((AddressPickerActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    private boolean injected = false;
}
