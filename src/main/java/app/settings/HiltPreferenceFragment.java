/*
 * Gives a preferences fragment Hilt injection through three parts: a lazily created component
 * manager, a context and layout inflater wrapped for this fragment, and a single injection on
 * attach. Each onAttach overload calls super first, then initializeContext, then inject, because
 * super.getContext() has a value only once the fragment is attached. For injection to work, the
 * generated component must implement SettingsFragmentInjector and this object must be a
 * PreferencesFragment.
 */
package app.settings;

import fragment.BaseFragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/** Base fragment that sets up Hilt injection for {@link PreferencesFragment}. */
public abstract class HiltPreferenceFragment extends BaseFragment implements GeneratedComponentManager<Object> {

    // When true, getContext() does not return null once the fragment is detached.
    private boolean disableGetContextFix;
    /**
     * volatile, so a thread that sees a non-null value in the unlocked check also sees the fully
     * built manager.
     */
    private volatile FragmentComponentManager componentManager;
    /**
     * Set before injectPreference runs, so if onAttach runs again, nothing is injected twice.
     */
    private boolean injected = false;
    private final Object componentLock = new Object();
    // Context wrapper handed out by getContext().
    private ContextWrapper baseContext;

    /**
     * Reads super.getContext() because the overridden getContext calls this method and would
     * recurse. Only the first call builds the wrapper, so later attaches keep it.
     */
    private void initializeContext() {
        if (baseContext == null) {
            this.baseContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /* Components */
    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /* Contexts */
    @Override
    @CallSuper
    @Nullable
    public Context getContext() {
        // Before the first attach, disableGetContextFix is still false, so a missing host context
        // yields null. Once it has been read as true, a detached fragment keeps getting the
        // wrapper built at the earlier attach.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeContext();
        return baseContext;
    }

    /**
     * {@inheritDoc}
     *
     * <p>Overridden to ensure that {@code HiltViewModel}s that are scoped to this Fragment have access
     * to the fragment state
     */
    @Override
    @NonNull
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(
                this,
                super.getDefaultViewModelProviderFactory());
    }

    @Override
    @CallSuper
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.initializeContext();
        this.inject();
    }

    /**
     * Returns an inflater whose context is wrapped for this fragment.
     */
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @CallSuper
    @Override
    public void onAttach(@NonNull Activity activity) {
        // On the first attach baseContext is null and the check passes. On a later attach it must
        // resolve to the same activity, otherwise checkState fails.
        super.onAttach(activity);
        // Check if activity is changed before and after onAttach.
        Preconditions.checkState(
                baseContext == null || FragmentComponentManager.findActivity(baseContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeContext();
        inject();
    }

    /* Components */
    public final FragmentComponentManager componentManager() {
        // The unlocked check skips the lock once the manager exists, and the second check under
        // the lock stops two threads from each creating one.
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
     * componentManager calls this at most once.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /** Injects dependencies once, on the first attach. */
    protected void inject() {
        if (!injected) {
            injected = true;
            ((SettingsFragmentInjector) generatedComponent()).injectPreference(UnsafeCasts.unsafeCast(this));
        }
    }
}
