package app.login.barcode;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import fragment.BaseFragment;

import ie.f_2;

import le.c_2;
import le.d_2;
import le.e_2;

/**
 * Fragment base that wraps its host context and injects through BarcodeCaptureInjector. The
 * instance must be a BarcodeCaptureFragment, because inject casts to it.
 */
public abstract class BaseBarcodeCaptureFragment extends BaseFragment implements c_2 {
    private ContextWrapper contextWrapper;
    private boolean disableContextCheck;
    private volatile f_2 componentManager = null;
    private final Object componentLock = new Object();
    private boolean injected = false;

    // Wraps the host context once it is available.
    private void initContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = f_2.b(super.getContext(), this);
            this.disableContextCheck = ee.a_2.a(super.getContext());
        }
    }

    @Override
    public final Object I7() {
        return getComponentManager().I7();
    }

    @Override
    public Context getContext() {
        // Without a host this returns null, unless the check was disabled at first wrap; in that
        // case the cached wrapper is returned.
        if (super.getContext() == null && !this.disableContextCheck) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return he.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater carries this fragment's wrapped context into every inflated view.
        return onGetLayoutInflater.cloneInContext(f_2.c(onGetLayoutInflater, this));
    }

    public final f_2 getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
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

    protected void inject() {
        if (this.injected) {
            return;
        }
        // Set first, so whichever onAttach overload runs second skips injection.
        this.injected = true;
        ((BarcodeCaptureInjector) I7()).injectBarcodeCapture((BarcodeCaptureFragment) e_2.a(this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Passes only on a first attach or a reattach to the same activity the wrapper was built
        // on.
        d_2.c(this.contextWrapper == null || f_2.d(this.contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        inject();
    }
}
