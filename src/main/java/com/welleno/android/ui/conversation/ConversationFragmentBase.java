package com.welleno.android.ui.conversation;

import fragment.BaseFragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import ie.f_2;

import le.d_2;

/**
 * Base of ConversationFragment that builds its component and injects fields once.
 */
public abstract class ConversationFragmentBase extends BaseFragment implements le.c_2 {

    private  ContextWrapper componentContext;
    private  boolean disableContextFallback;
    private volatile f_2 componentManager;
    private final Object componentManagerLock = new Object();

    private void initComponentContext() {
        // The wrapper is built only once; later attaches keep the first one.
        if (componentContext == null) {
            componentContext = f_2.b(super.getContext(), this);
            
            disableContextFallback = ee.a_2.a(super.getContext());
            
        }
    }
    @Override
    public final Object I7() {
        return componentManager().I7();
    }

    @Override
    public Context getContext() {
        // With no host context this returns null unless disableContextFallback was set earlier; in
        // that case the cached wrapper is returned.
        if (super.getContext() == null && !disableContextFallback) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return he.a_2.b(
            this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both onAttach overloads may run; the injected flag keeps the second call from injecting
        // again.
        initComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater lastLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated here get a clone bound to the context from f_2.c, not the parent
        // inflater's context.
        return lastLayoutInflater.cloneInContext(f_2.c(lastLayoutInflater, this));
    }

    
    public final f_2 componentManager() {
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

    
    protected f_2 createComponentManager() {
        return new f_2(this);
    }

    protected void inject() {
        // The flag is set before injecting, so a throwing inject is not retried.
        if (!injected) {
            injected = true;
            ((ConversationComponent) I7()).inject((ConversationFragment) le.e_2.a(this));
        }
    }

    private boolean injected = false;
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        final ContextWrapper componentContext = this.componentContext;
            
        // Throws if the fragment is attached to a different activity than the one the cached
        // wrapper was built for. The first attach passes because the wrapper is still null.
        d_2.c(componentContext == null ||
            f_2.d(componentContext) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        
        initComponentContext();
        inject();
    }

}
