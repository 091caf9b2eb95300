/*
 * Serves as the base for ForwardMessageFragment, built on Hilt's fragment component manager.
 * Attaching wraps the host context one time and injects once through ForwardComponent. getContext
 * and onGetLayoutInflater return wrapped contexts in place of the host's own. The component
 * manager is lazily built under a lock with double-checked access. inject casts this to
 * ForwardMessageFragment, so that subclass is the intended one.
 */
package com.welleno.android.ui.conversation.forward;

import fragment.BaseFragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class ForwardFragmentBase extends BaseFragment implements GeneratedComponentManager<Object> {


    /**
     * Created on the first attach and kept afterwards; this class never resets it to null.
     */
    private  ContextWrapper componentContext;
    private  boolean disableContextFallback;
    /**
     * volatile lets a thread that skips the lock in componentManager() still see a completely
     * built manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();

    /**
     * Runs its body only while the wrapper is null, so the wrapper and flag from the first host
     * context persist.
     */
    private void initComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            
            disableContextFallback = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
            
        }
    }
    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Returns null for a detached fragment unless the fix flag is disabled; in that case the
        // cached wrapper is handed back.
        if (super.getContext() == null && !disableContextFallback) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(
            this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The wrapped context is prepared first so injection resolves against it.
        initComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater lastLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflation uses a clone bound to the context from FragmentComponentManager.createContextWrapper instead of the parent inflater's
        // context.
        return lastLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(lastLayoutInflater, this));
    }

    
    /**
     * Skips locking when the manager already exists; the second check inside the lock keeps
     * creation to one instance.
     */
    public final FragmentComponentManager componentManager() {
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
     * Overridable factory for the manager; componentManager() keeps the result after the first
     * call.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void inject() {
        // Set before injecting, so a second onAttach through either overload does nothing here.
        if (!injected) {
            injected = true;
            ((ForwardComponent) generatedComponent()).inject((ForwardMessageFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    private boolean injected = false;
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        final ContextWrapper componentContext = this.componentContext;
            
        // Passes when nothing is cached yet or the cached wrapper belongs to this same activity.
        // Re-attaching to another activity fails with the message shown.
        Preconditions.checkState(componentContext == null ||
            FragmentComponentManager.findActivity(componentContext) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        
        initComponentContext();
        inject();
    }

}
