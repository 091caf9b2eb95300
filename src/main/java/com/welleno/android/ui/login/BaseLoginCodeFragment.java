/*
 * Fragment base that wraps its host context and fills an EmailLoginFragment's injected fields
 * through LoginInjector, so the instance must be an EmailLoginFragment. Each onAttach overload
 * builds the wrapper once and then calls inject. getContext and onGetLayoutInflater return wrapped
 * contexts, and generatedComponent relies on a FragmentComponentManager created lazily under
 * componentLock.
 */
package com.welleno.android.ui.login;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import fragment.BaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BaseLoginCodeFragment extends BaseFragment implements GeneratedComponentManager<Object> {
    private ContextWrapper contextWrapper;
    private boolean disableContextCheck;
    private volatile FragmentComponentManager componentManager = null;
    private final Object componentLock = new Object();
    private boolean injected = false;

    // Wraps the host context once it is available.
    private void initContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Taken only when the wrapper is first created, so disableContextCheck reads false
            // before the first attach.
            this.disableContextCheck = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Returns null before attach; after detach it returns null unless the flag is true, in
        // which case the earlier wrapper comes back.
        if (super.getContext() == null && !this.disableContextCheck) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Wrapping the inflater's context ties inflated views to this fragment, so they can reach
        // its component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    public final FragmentComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    // Checked again under the lock so that only one manager is ever created.
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void inject() {
        // Both attach overloads may call this; the flag keeps injection to a single run.
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((LoginInjector) generatedComponent()).injectLogin((EmailLoginFragment) UnsafeCasts.unsafeCast(this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails with the message when an earlier wrapper points at another activity, which happens
        // when one instance is attached to two hosts.
        Preconditions.checkState(this.contextWrapper == null || FragmentComponentManager.findActivity(this.contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        inject();
    }
}
