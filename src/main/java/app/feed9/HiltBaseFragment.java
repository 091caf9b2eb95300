package app.feed9;

import fragment.BaseFragment;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import ie.f_2;

import le.c_2;
import le.d_2;
import le.e_2;

/**
 * Base for FeedEventDetailFragment. It wraps the context once and injects dependencies on the
 * first attach.
 */
public abstract class HiltBaseFragment extends BaseFragment implements c_2 {
    private volatile f_2 componentManager;
    private ContextWrapper contextWrapper;
    private boolean isHiltContext;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    /**
     * The wrapper is built only once. Later attaches reuse it, which is why onAttach(Activity)
     * checks that the activity matches.
     */
    private void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = f_2.b(super.getContext(), this);
            this.isHiltContext = ee.a_2.a(super.getContext());
        }
    }

    @Override
    public final Object I7() {
        return getComponentManager().I7();
    }

    @Override
    public Context getContext() {
        // Returns null only when there is no base context and isHiltContext is false. Otherwise
        // the existing wrapper is returned.
        if (super.getContext() == null && !this.isHiltContext) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return he.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(f_2.c(onGetLayoutInflater, this));
    }

    /**
     * Double-checked locking. The field is volatile, so a thread reading outside the lock sees a
     * fully built manager, and only one is ever created.
     */
    public final f_2 getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected f_2 createComponentManager() {
        return new f_2(this);
    }

    protected void injectIfNeeded() {
        // The flag is set before injecting, so repeated attach calls inject only once.
        if (!this.injected) {
            this.injected = true;
            ((ConversationComponent) I7()).injectFragment((FeedEventDetailFragment) e_2.a(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper context = this.contextWrapper;
        // Fails when the fragment is attached again to an activity other than the one the wrapper
        // was built for.
        d_2.c(context == null || f_2.d(context) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectIfNeeded();
    }
}
