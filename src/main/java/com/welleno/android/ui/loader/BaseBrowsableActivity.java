/*
 * Activity base that fills a BrowsableActivity's injected fields and routes ViewModel creation
 * through DefaultViewModelFactories. The constructor registers a context-available listener that
 * calls inject, and inject lazily builds the ActivityComponentManager, casts its component to
 * BrowsableActivityInjector and passes this activity cast to BrowsableActivity. onCreate stores a
 * SavedStateHandleHolder from the same manager and onDestroy clears it.
 */
package com.welleno.android.ui.loader;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.welleno.android.core.ui.base.activity.BaseActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class BaseBrowsableActivity extends BaseActivity implements GeneratedComponentManager<Object> {
    private SavedStateHandleHolder viewModelHandle;
    /**
     * Volatile so that a manager set by one thread is seen fully built by others; componentLock
     * guards its creation.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager = null;
    private final Object componentLock = new Object();
    private boolean injected = false;

    BaseBrowsableActivity() {
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                // Runs when the activity's context becomes available, so subclasses get their
                // fields without calling inject themselves.
                BaseBrowsableActivity.this.inject();
            }
        });
    }

    private void initViewModelState() {
        // When the application is not a GeneratedComponentManager, no handle is kept and onDestroy has nothing to
        // release.
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder handle = getComponentManager().getSavedStateHandleHolder();
            this.viewModelHandle = handle;
            // A holder reported invalid gets the activity's default ViewModel creation extras
            // before any ViewModel uses it.
            if (handle.isInvalid()) {
                this.viewModelHandle.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is passed in as the delegate of the factory that
        // DefaultViewModelFactories returns.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViewModelState();
    }

    @Override
    protected void onDestroy() {
        // Cleared only after super.onDestroy, and only if initViewModelState stored a holder.
        super.onDestroy();
        SavedStateHandleHolder componentHandle = this.viewModelHandle;
        if (componentHandle != null) {
            componentHandle.clear();
        }
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
        if (this.componentManager == null) {
            // Double-checked: the unlocked read skips the lock once the manager exists, and the
            // second read inside the lock keeps two threads from building two managers.
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    protected void inject() {
        // The listener and any direct call both land here, and this flag limits injection to one
        // run per instance.
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((BrowsableActivityInjector) generatedComponent()).injectActivity((BrowsableActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
}
