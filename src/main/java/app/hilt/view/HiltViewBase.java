/*
 * Wires a picker fragment based on AbstractPickerFragment into Hilt, so its fields are filled as a
 * ChoosePronounFragment through ScreenInjector. Each onAttach overload first lets the superclass
 * attach, then builds the wrapped context and injects once. The FragmentComponentManager is made
 * on first request and serves generatedComponent, while getContext and the inflater expose the
 * wrapped context.
 */
package app.hilt.view;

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

public abstract class HiltViewBase extends AbstractPickerFragment implements GeneratedComponentManager<Object> {
    /**
     * Built once from super.getContext() and kept for good; onAttach(Activity) compares a new
     * activity against it.
     */
    private ContextWrapper componentContext;

    private final Object componentLock = new Object();

    /**
     * Read without the lock in getComponentManager; volatile makes that read see the finished
     * object.
     */
    private volatile FragmentComponentManager componentManager;

    private boolean contextInjected;

    /**
     * Keeps injection to a single run across both onAttach overloads.
     */
    private boolean injected = false;

    /**
     * Builds the wrapper on first use only. The flag keeps the isFragmentGetContextFixDisabled result for
     * getContext.
     */
    private void ensureComponentContext() {
        if (componentContext == null) {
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
        // After a detach, super.getContext() is null: with the flag false this returns null, and
        // with the flag true it returns the wrapper made earlier.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Subclasses may override this; getComponentManager calls it at most once, inside the lock.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void injectIfNeeded() {
        if (!injected) {
            // The unchecked cast requires the concrete subclass to be a ChoosePronounFragment.
            injected = true;
            ((ScreenInjector) generatedComponent()).inject((ChoosePronounFragment) UnsafeCasts.unsafeCast(this));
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
        // Clones the inflater around a fragment-scoped wrapper of its own context, so views
        // inflated with it see that wrapper.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Attaching to the same activity again passes. A different activity than the one the kept
        // wrapper resolves to fails checkState.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        injectIfNeeded();
    }
}
