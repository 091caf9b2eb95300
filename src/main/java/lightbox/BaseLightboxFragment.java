package lightbox;


import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import ie.f_2;

import le.c_2;
import le.d_2;

public abstract class BaseLightboxFragment extends AttachmentViewerFragment implements c_2 {
    private volatile f_2 componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;
    private ContextWrapper componentContext;
    private boolean hasHiltContext;

    /**
     * This runs only once. The first wrapper and flag are kept, because componentContext is set
     * only while it is null.
     */
    private void initContext() {
        if (componentContext == null) {
            componentContext = f_2.b(super.getContext(), this);
            hasHiltContext = ee.a_2.a(super.getContext());
        }
    }

    @Override
    public final Object I7() {
        return getComponentManager().I7();
    }

    @Override
    public Context getContext() {
        // With no host context and no earlier Hilt context, this reports null instead of building
        // a wrapper.
        if (super.getContext() == null && !hasHiltContext) {
            return null;
        }
        initContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return he.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        injectFragment();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(f_2.c(inflater, this));
    }

    /**
     * This is double-checked lazy creation. The volatile field makes the created instance visible
     * to other threads.
     */
    public final f_2 getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected f_2 createComponentManager() {
        return new f_2(this);
    }

    /**
     * Throws ClassCastException unless I7() yields a LightboxFragmentInjector and this is a
     * LightboxFragment.
     */
    protected void injectFragment() {
        if (!injected) {
            // The flag is set before the call, so an inject that throws is never retried.
            injected = true;
            ((LightboxFragmentInjector) I7()).injectLightboxFragment((LightboxFragment) le.e_2.a(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // The first attach always passes, because componentContext is still null then.
        d_2.c(wrapper == null || f_2.d(wrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initContext();
        injectFragment();
    }
}
