/*
 * Serves as the base for ConversationFragment under Hilt's fragment component manager. On attach,
 * it wraps the host context once, then injects the fragment once through ConversationComponent.
 * getContext and the layout inflater both expose wrapped contexts rather than the raw host
 * context. The component manager is built lazily under double-checked locking. inject casts this
 * object to ConversationFragment, so only that subclass can use this base.
 */
package com.welleno.android.ui.conversation;

import fragment.BaseFragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.Preconditions;

public abstract class ConversationFragmentBase extends BaseFragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    /**
     * Built from the first host context seen and then reused; nothing here clears it after detach.
     */
    private  ContextWrapper componentContext;
    private  boolean disableContextFallback;
    /**
     * volatile so the double-checked locking in componentManager() publishes a fully constructed
     * manager to other threads.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();

    /**
     * The null check makes this run once. Later calls keep the first wrapper and the first flag
     * value.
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
        // When the host context is gone and the fix flag is not disabled, this returns null. With
        // the flag disabled, it returns the cached wrapper even after detach.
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
        // The wrapper must exist before inject() so the component is built against the wrapped
        // context.
        initComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater lastLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated here get a clone bound to the context from FragmentComponentManager.createContextWrapper, not the parent
        // inflater's context.
        return lastLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(lastLayoutInflater, this));
    }

    
    /**
     * The first check skips locking once the manager exists. The second check, inside the lock,
     * stops two threads from each creating one.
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

    
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void inject() {
        // The flag makes repeated attaches, through either onAttach overload, inject only once.
        if (!injected) {
            injected = true;
            ((ConversationComponent) generatedComponent()).inject((ConversationFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    private boolean injected = false;
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        final ContextWrapper componentContext = this.componentContext;
            
        // Allows a repeat attach only from the same activity the cached wrapper came from; a
        // different activity fails this check.
        Preconditions.checkState(componentContext == null ||
            FragmentComponentManager.findActivity(componentContext) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        
        initComponentContext();
        inject();
    }

}
