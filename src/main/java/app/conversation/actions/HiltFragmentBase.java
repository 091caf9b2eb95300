/*
 * Hooks a fragment built on AvatarUploadFragment into Hilt. On attach it wraps the host context
 * through FragmentComponentManager. It then injects itself as a ConversationDetailFragment, at
 * most once, through the component cast to ComponentInjector. The manager is created lazily and
 * shared by generatedComponent and injection, while getContext and the layout inflater hand out
 * the wrapped context.
 */
package app.conversation.actions;

import app.avatar.AvatarUploadFragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltFragmentBase extends AvatarUploadFragment implements GeneratedComponentManager<Object> {
    /**
     * Null until it is first built and never cleared afterwards, so onAttach(Activity) can spot a
     * second attach to another activity.
     */
    private ContextWrapper componentContext;

    private final Object componentLock = new Object();

    /**
     * Volatile so the unlocked check in getComponentManager sees a fully built manager.
     */
    private volatile FragmentComponentManager componentManager;

    private boolean contextInjected;

    /**
     * Both onAttach overloads call injectIfNeeded, and this flag limits injection to one run per
     * instance.
     */
    private boolean injected = false;

    /**
     * Builds the wrapping context lazily, only once. The flag keeps the isFragmentGetContextFixDisabled result for
     * getContext to use.
     */
    private void ensureComponentContext() {
        if (componentContext == null) {
            // Wraps super.getContext() rather than getContext(), because the override calls back
            // into this method and would recurse.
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
        // A detached fragment with the flag false gets null here. With the flag true, the wrapper
        // from an earlier attach is returned instead.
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
            // The second null check under the lock stops two racing threads that both saw null
            // from each creating a manager.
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
        // The unchecked cast assumes the concrete subclass is a ConversationDetailFragment. The
        // flag is set before the call, so a repeat call skips it.
        if (!injected) {
            injected = true;
            ((ComponentInjector) generatedComponent()).injectComponent((ConversationDetailFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Context context) {
        // Super runs first so that super.getContext() is set before the wrapper is built from it.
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
        // The first attach passes because componentContext is null. Attaching to activity A and
        // then to B fails, because the kept wrapper still resolves to A.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        injectIfNeeded();
    }
}
