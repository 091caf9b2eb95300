/*
 * Connects a ConversationListFragment to Hilt. On attach it wraps the host context, creates one
 * FragmentComponentManager on first use and injects the fragment a single time through Injector.
 * getContext, the layout inflater and the default ViewModel factory then hand out the wrapped
 * context or Hilt-aware objects instead of the plain ones.
 */
package app.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.feed.inbox.ConversationListFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class BaseHiltFragment extends ConversationListFragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    /**
     * getComponentManager assigns this at most once. It is volatile so that the first check, made
     * outside the lock, sees a fully built manager.
     */
    private volatile FragmentComponentManager component;
    private final Object lock = new Object();
    private ContextWrapper context;
    /**
     * When true, getContext keeps returning the wrapper even after super.getContext() has become
     * null.
     */
    private boolean contextInitialized;

    /**
     * Runs its body only while context is null, so the wrapper and the flag are fixed by the first
     * attach and never rebuilt.
     */
    private void initContextIfNeeded() {
        if (context == null) {
            context = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInitialized = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final FragmentComponentManager getComponentManager() {
        // This is double-checked locking. The second null check inside the lock stops two racing
        // threads from each creating a manager.
        if (component == null) {
            synchronized (lock) {
                if (component == null) {
                    component = createComponentManager();
                }
            }
        }
        return component;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void injectOnce() {
        // Both onAttach overloads call this during one attach, and the flag keeps injection to a
        // single run.
        if (!injected) {

            injected = true;
            ((Injector) generatedComponent()).inject((ArchivedFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Returns null before attach, and also after detach unless the flag read in
        // initContextIfNeeded was true.
        if (super.getContext() == null && !contextInitialized) {
            return null;
        } else {
            initContextIfNeeded();
            return context;
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    private boolean injected = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextIfNeeded();
        injectOnce();
    }


    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater ot_inflater = super.onGetLayoutInflater(bundle);

        // Cloning with the wrapper gives views inflated by this fragment the same Hilt-aware
        // context that getContext returns.
        return ot_inflater.cloneInContext(FragmentComponentManager.createContextWrapper(ot_inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = context;

        // The check fails if the fragment already holds a wrapper built for a different activity,
        // which happens when the fragment outlives its first host.
        dagger.hilt.internal.Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        initContextIfNeeded();
        injectOnce();


    }
}
