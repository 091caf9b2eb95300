package com.welleno.android.ui.loader;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.welleno.android.core.ui.base.activity.BaseActivity;

import e.b_2;

import ie.g_2;

import le.c_2;

/**
 * Activity base that injects a BrowsableActivity. The instance must be that subclass, or the cast
 * in inject does not hold.
 */
public abstract class BaseBrowsableActivity extends BaseActivity implements c_2 {
    private g_2 viewModelHandle;
    private volatile ie.a_2 componentManager = null;
    private final Object componentLock = new Object();
    private boolean injected = false;

    BaseBrowsableActivity() {
        registerContextListener();
    }

    private void registerContextListener() {
        // Runs when the context becomes available, from within super.onCreate, so injected fields
        // are set before subclass onCreate code runs.
        addOnContextAvailableListener(new b_2() {
            @Override
            public void a(Context context) {
                BaseBrowsableActivity.this.inject();
            }
        });
    }

    private void initViewModelState() {
        // When the application is not a le.b_2, no handle is kept and onDestroy has nothing to
        // release.
        if (getApplication() instanceof le.b_2) {
            g_2 handle = getComponentManager().b();
            this.viewModelHandle = handle;
            if (handle.b()) {
                this.viewModelHandle.c(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final Object I7() {
        return getComponentManager().I7();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return he.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViewModelState();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when the application check failed or onCreate never ran.
        g_2 componentHandle = this.viewModelHandle;
        if (componentHandle != null) {
            componentHandle.a();
        }
    }

    /**
     * Double-checked locking. The volatile field makes a manager built on one thread visible to
     * every other thread.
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
        ((BrowsableActivityInjector) I7()).injectActivity((BrowsableActivity) le.e_2.a(this));
    }
}
