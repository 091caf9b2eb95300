package com.welleno.android.ui.conversation.address;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.welleno.android.core.ui.base.activity.BaseActivity;

import ie.g_2;

/**
 * Base of AddressPickerActivity that builds its component and injects fields once.
 */
public abstract class AddressPickerActivityBase extends BaseActivity implements le.c_2 {


    AddressPickerActivityBase() {
        super();
        // Registered in the constructor so injection runs as soon as a context is available, which
        // happens during super.onCreate, before any subclass code in onCreate.
        registerContextListener();
    }
    private void registerContextListener() {
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    private g_2 viewModelLifecycle;
    private void initViewModelLifecycle() {
        
        // Only runs when the application implements le.b_2. Otherwise viewModelLifecycle stays
        // null and onDestroy skips it.
        if (getApplication() instanceof le.b_2) {
          viewModelLifecycle = componentManager().b();
          if (viewModelLifecycle.b()) {
            viewModelLifecycle.c(getDefaultViewModelCreationExtras());
          }
        }
        
    }

    private volatile ie.a_2 componentManager;

    private final Object componentManagerLock = new Object();

    public final ie.a_2 componentManager() {
        // Double-checked locking on a volatile field creates a single manager even when first
        // calls race.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected ie.a_2 createComponentManager() {
        return new ie.a_2(this);
    }

    @Override
    public final Object I7() {
        return componentManager().I7();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return he.a_2.a(
            this, super.getDefaultViewModelProviderFactory());
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, when the context listener has already injected fields.
        initViewModelLifecycle();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when initViewModelLifecycle skipped setup.
        g_2 viewModelLifecycle = this.viewModelLifecycle;
        if (viewModelLifecycle != null) {
            viewModelLifecycle.a();
        }
        
    }

    protected void inject() {
        // Guards against a second injection; the flag is set before the call, so a failure is not
        // retried.
        if (!injected) {
            injected = true;
            ((AddressPickerComponent) I7()).inject((AddressPickerActivity) le.e_2.a(this));
        }
    }

    private boolean injected = false;
}
