/*
 * Connects a picker fragment derived from AbstractPickerFragment to Hilt. Attaching wraps the host
 * context through FragmentComponentManager. Then, once per instance, the component cast to
 * ActivityInjector injects this object as a ChatRecipientPickerFragment. A lazily built,
 * lock-guarded manager backs both generatedComponent and that injection, while getContext, the
 * layout inflater and the ViewModel factory all go through Hilt wrappers.
 */
package app.hilt.activity;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.picker.recipients.AbstractPickerFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltActivityBase extends AbstractPickerFragment implements GeneratedComponentManager<Object> {
    /**
     * Stays null until ensureComponentContext first builds it and is never reset, so
     * onAttach(Activity) can compare a later activity against it.
     */
    private ContextWrapper componentContext;

    private final Object componentLock = new Object();

    private volatile FragmentComponentManager componentManager;

    /**
     * When true, getContext keeps returning the stored wrapper even after super.getContext()
     * becomes null.
     */
    private boolean contextInjected;

    private boolean injected = false;

    /**
     * Creates the wrapper only once. The flag keeps the isFragmentGetContextFixDisabled result, which getContext
     * reads.
     */
    private void ensureComponentContext() {
        if (componentContext == null) {
            // Uses super.getContext() because the overridden getContext calls this method and
            // would recurse.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);

            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory receives the superclass default factory as its delegate.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking: once the manager is set, callers skip the lock, and the inner
        // check prevents a second creation.
        if (componentManager == null) {
            synchronized (componentLock) {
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

    protected void injectIfNeeded() {
        if (!injected) {
            // Set before injecting, so the other onAttach overload, which also calls this, does
            // nothing.
            injected = true;
            ((ActivityInjector) generatedComponent()).inject((ChatRecipientPickerFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Context context) {
        // Super goes first because the wrapper is built from super.getContext(), which is only
        // available once the fragment is attached.
        super.onAttach(context);
        ensureComponentContext();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Passes when no wrapper exists yet. If the kept wrapper resolves to a different activity
        // than the one now given, checkState fails with the message shown.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        injectIfNeeded();
    }
}
