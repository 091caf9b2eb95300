/*
 * Gives FavouritesFragment a Hilt fragment component built lazily, a context wrapper used by
 * getContext() and by layout inflation, and a field injection that runs once on attach. onAttach
 * first builds the wrapper from the host context and then injects. getContext() returns that
 * wrapper, or null when there is no host context and the flag read at wrapper creation is false.
 */
package app.ui.feed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.feed.inbox.ConversationListFragment;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for FavouritesFragment. injectIfNeeded casts the result of UnsafeCasts.unsafeCast(this) to that type, so no
 * other subclass fits.
 */
public abstract class FeedFragment extends ConversationListFragment implements GeneratedComponentManager<Object> {
    /**
     * Holds the flag result read when the wrapper was built; when it is true, getContext() keeps
     * returning the wrapper after the host context is gone.
     */
    private boolean injected = false;

    // Generated component for this fragment, lazily initialized for the generated getter.
    private volatile FragmentComponentManager componentInstance;
    // Wrapper around the host context, created on first use and returned by getContext().
    private ContextWrapper componentContext;
    private final Object lock = new Object();
    /**
     * Set before inject runs, so a second attach, or an inject that throws, never starts another
     * inject.
     */
    private boolean injectedFlag = false;

    @Override
    public final Object generatedComponent() {
        return getComponentInstance().generatedComponent();
    }

    public final FragmentComponentManager getComponentInstance() {
        // Double-checked locking: the volatile read skips the lock once the manager exists, and
        // the recheck inside the lock stops two threads from each creating one.
        if (componentInstance == null) {
            Object object = this.lock;
            synchronized(object) {
                if (this.componentInstance == null) {
                    this.componentInstance = createComponentManager();
                }
            }
        }

        return this.componentInstance;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void injectIfNeeded() {
        if (!injectedFlag) {
            injectedFlag = true;
            ((FeedInjectable) generatedComponent()).inject((FavouritesFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    private void initContextIfNeeded() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            injected = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Example: after detach, super.getContext() is null; with injected false this returns
        // null, and with it true it returns the old wrapper.
        if (super.getContext() != null || injected) {
            initContextIfNeeded();
        } else {
            return null;
        }

        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        // super.onAttach runs first so super.getContext() is already set when the wrapper is built
        // from it.
        super.onAttach(context);
        initContextIfNeeded();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater value = super.onGetLayoutInflater(savedInstanceState);
        return value.cloneInContext(FragmentComponentManager.createContextWrapper(value, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The wrapped context must belong to the same activity on every attach.
        Preconditions.checkState(
                componentContext == null
                        || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");

        // The check runs before init, so on a first attach componentContext is still null and the
        // check passes.
        initContextIfNeeded();
        injectIfNeeded();
    }

}
