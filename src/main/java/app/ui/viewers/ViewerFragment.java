package app.ui.viewers;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.picker.recipients.AbstractPickerFragment;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for ChooseManagerFragment. injectIfNeeded casts the result of UnsafeCasts.unsafeCast(this) to that type, so
 * it is the only fitting subclass.
 */
public abstract class ViewerFragment extends AbstractPickerFragment implements GeneratedComponentManager<Object> {

    private boolean injected = false;

    // Generated component for this fragment, lazily initialized for the generated getter.
    private volatile FragmentComponentManager componentInstance;
    // Wrapper around the host context, created on first use and returned by getContext().
    private ContextWrapper componentContext;
    private final Object lock = new Object();
    private boolean injectedFlag = false;

    /**
     * Creates a new component manager that is stored in this fragment.
     */
    protected FragmentComponentManager createComponentManager() {
        // Overridable, but getComponentInstance calls it at most once per fragment, under the
        // lock.
        return new FragmentComponentManager(this);
    }

    /**
     * Injects the fragment if it has not already been injected.
     */
    protected void injectIfNeeded() {
        // The flag is set before injecting, so the second onAttach overload, or a reentrant call,
        // skips injection.
        if (!injectedFlag) {
            injectedFlag = true;
            ((ViewerInjectable) generatedComponent()).inject((ChooseManagerFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    private void initContextIfNeeded() {
        // Built only once from the host context. The wrapper survives detach, and later attaches
        // reuse it.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            injected = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Wrap when attached or injected; otherwise return null, even if a wrapper was built
        // earlier.
        if (super.getContext() != null || injected) {
            initContextIfNeeded();
        } else {
            return null;
        }

        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        // Delegates to the shared component, creating it on the first call.
        return getComponentInstance().generatedComponent();
    }

    public final FragmentComponentManager getComponentInstance() {
        // The volatile read plus the locked recheck make createComponentManager run at most once,
        // even from several threads.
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


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextIfNeeded();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater value = super.onGetLayoutInflater(savedInstanceState);
        // Cloning leaves the superclass inflater unchanged, so only views inflated here see the
        // wrapped context.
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

        // Runs after the check, so the first attach compares against a null wrapper and passes.
        initContextIfNeeded();
        injectIfNeeded();
    }
}
