package app.hilt.activity;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.picker.recipients.AbstractPickerFragment;

import di.context.ContextUtils;
import di.managers.ComponentManager;
import di.viewmodel.ViewModelFactories;

import di.core.GeneratedComponent;
import di.core.Preconditions;
import di.core.UnsafeCasts;

/**
 * Injection base for the recipient picker fragment. It injects once, on the first attach callback.
 */
public abstract class HiltActivityBase extends AbstractPickerFragment implements GeneratedComponent {
    private ContextWrapper componentContext;

    private final Object componentLock = new Object();

    private volatile ComponentManager componentManager;

    private boolean contextInjected;

    private boolean injected = false;

    /**
     * Creates the wrapper only once. The flag keeps the hasHiltContext result, which getContext
     * reads.
     */
    private void ensureComponentContext() {
        if (componentContext == null) {
            componentContext = ComponentManager.createContextWrapper(super.getContext(), this);

            contextInjected = ContextUtils.hasHiltContext(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Without a host context and with the flag unset, this returns null. Otherwise it returns
        // the wrapper, which is built on demand.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.wrap(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * The volatile field plus the check inside the lock ensure that only one manager is ever
     * created, even when several threads race.
     */
    public final ComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected ComponentManager createComponentManager() {
        return new ComponentManager(this);
    }

    protected void injectIfNeeded() {
        if (!injected) {
            // Setting the flag first means a second attach, or a failed injection, never triggers
            // another inject call.
            injected = true;
            ((ActivityInjector) generatedComponent()).inject((ChatRecipientPickerFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater so that inflated views resolve through the component-aware context.
        return inflater.cloneInContext(ComponentManager.createLayoutInflater(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails when the fragment comes back attached to another activity while still holding the
        // old wrapper.
        Preconditions.checkState(componentContext == null || ComponentManager.unwrap(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        injectIfNeeded();
    }
}
