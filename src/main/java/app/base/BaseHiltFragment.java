package app.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.feed.inbox.ConversationListFragment;

import ie.f_2;

public abstract class BaseHiltFragment extends ConversationListFragment implements le.c_2 {

    /**
     * volatile so the double-checked lock publishes a fully built instance to other threads.
     */
    private volatile f_2 component;
    private final Object lock = new Object();
    private ContextWrapper context;
    private boolean contextInitialized;

    private void initContextIfNeeded() {
        if (context == null) {
            context = f_2.b(super.getContext(), this);
            contextInitialized = ee.a_2.a(super.getContext());
        }
    }

    @Override
    public final Object I7() {
        return getComponentManager().I7();
    }

    /**
     * The unlocked read skips locking once the instance exists. The second check inside the lock
     * stops two threads from each creating one.
     */
    public final f_2 getComponentManager() {
        if (component == null) {
            synchronized (lock) {
                if (component == null) {
                    component = createComponentManager();
                }
            }
        }
        return component;
    }

    protected f_2 createComponentManager() {
        return new f_2(this);
    }

    protected void injectOnce() {
        // Both onAttach overloads call this, and the flag makes injection happen only once. It is
        // set before inject, so a re-entrant call does nothing.
        if (!injected) {

            injected = true;
            ((Injector) I7()).inject((ArchivedFragment) le.e_2.a(this));
        }
    }

    @Override
    public Context getContext() {
        // Returns null before attach. Once contextInitialized is true, the cached context is
        // returned even if super's context is null.
        if (super.getContext() == null && !contextInitialized) {
            return null;
        } else {
            initContextIfNeeded();
            return context;
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return he.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Read by injectOnce and starts false for each instance.
     */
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

        return ot_inflater.cloneInContext(f_2.c(ot_inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Captured before initContextIfNeeded, so it holds the context from an earlier attach, if
        // any. The condition holds on a first attach or when that context maps to the same
        // activity.
        ContextWrapper contextWrapper = context;

        le.d_2.c(
                contextWrapper == null || f_2.d(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        initContextIfNeeded();
        injectOnce();


    }
}
