package com.welleno.android.ui.login;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.welleno.android.core.ui.base.activity.BaseActivity;

import e.b_2;

import ie.g_2;

import le.c_2;

/**
 * Activity base that injects through LoginHostComponent. The instance must be a LoginHostActivity,
 * because inject casts to it.
 */
public abstract class BaseLoginHostActivity extends BaseActivity implements c_2 {
    private g_2 componentLifecycle;

    @Override
    public final Object I7() {
        return getComponentManager().I7();
    }

    BaseLoginHostActivity() {
        registerContextListener();
    }

    private void registerContextListener() {
        // Runs from within super.onCreate once the context is available, so fields are injected
        // before subclass onCreate code.
        addOnContextAvailableListener(new b_2() {
            @Override
            public void a(Context context) {
                BaseLoginHostActivity.this.inject();
            }
        });
    }

    private void initComponentState() {
        if (getApplication() instanceof le.b_2) {
            g_2 handle = getComponentManager().b();
            this.componentLifecycle = handle;
            if (handle.b()) {
                this.componentLifecycle.c(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return he.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initComponentState();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        g_2 componentHandle = this.componentLifecycle;
        // Null when the application was not a le.b_2 or onCreate never ran.
        if (componentHandle != null) {
            componentHandle.a();
        }
    }

    /**
     * Declared below the constructor, but Java runs these initializers before the constructor
     * body, so the lock and flag exist when the listener is registered.
     */
    private volatile ie.a_2 componentManager = null;
    private final Object componentLock = new Object();
    private boolean injected = false;

    /**
     * Double-checked locking. Volatile makes the manager built by one thread visible to every
     * other thread.
     */
    public final ie.a_2 getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected ie.a_2 createComponentManager() {
        return new ie.a_2(this);
    }

    protected void inject() {
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((LoginHostComponent) I7()).injectActivity((LoginHostActivity) le.e_2.a(this));
    }
}
