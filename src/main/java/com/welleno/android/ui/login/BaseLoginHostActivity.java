/*
 * Activity base that fills a LoginHostActivity's injected fields through LoginHostComponent and
 * routes ViewModel creation through DefaultViewModelFactories. The constructor registers a
 * context-available listener that calls inject, which lazily builds the ActivityComponentManager
 * behind generatedComponent. onCreate keeps a SavedStateHandleHolder from that manager when the
 * application is a GeneratedComponentManager, and onDestroy clears it.
 */
package com.welleno.android.ui.login;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.welleno.android.core.ui.base.activity.BaseActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class BaseLoginHostActivity extends BaseActivity implements GeneratedComponentManager<Object> {
    private SavedStateHandleHolder componentLifecycle;

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    BaseLoginHostActivity() {
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                // Runs when the activity's context becomes available, so fields are set with no
                // explicit inject call from subclasses.
                BaseLoginHostActivity.this.inject();
            }
        });
    }

    private void initComponentState() {
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder handle = getComponentManager().getSavedStateHandleHolder();
            this.componentLifecycle = handle;
            // An invalid holder is given the activity's default ViewModel creation extras.
            if (handle.isInvalid()) {
                this.componentLifecycle.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes the superclass factory in as the delegate of the factory
        // DefaultViewModelFactories builds.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initComponentState();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder componentHandle = this.componentLifecycle;
        // Null when the application was not a GeneratedComponentManager or onCreate never ran.
        if (componentHandle != null) {
            componentHandle.clear();
        }
    }

    /**
     * Volatile so other threads see a fully built manager; componentLock serialises its creation.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager = null;
    private final Object componentLock = new Object();
    private boolean injected = false;

    public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
        if (this.componentManager == null) {
            // The lock is taken only while the manager is still null, and the re-check inside it
            // keeps creation to one.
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
        // The flag is set before the component call, so repeat calls skip injection.
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((LoginHostComponent) generatedComponent()).injectActivity((LoginHostActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
}
