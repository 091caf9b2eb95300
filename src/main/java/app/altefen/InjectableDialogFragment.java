package app.altefen;

import fragment.BaseFragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.g0_2;

import ie.f_2;

import le.c_2;
import le.d_2;
import le.e_2;

/**
 * Base class that sets up injection for {@link GalleryOrganiserFragment}.
 */
public abstract class InjectableDialogFragment extends BaseFragment implements c_2 {
  // Lazily initialized, see componentManager().
  private volatile f_2 componentManager;
  // Simple lock to guard concurrent calculations of componentManager on different threads.
  private final Object lock = new Object();
  // Flag to avoid injecting more than once.
  private boolean injectedFlag = false;
  // Context wrapper returned by getContext().
  private ContextWrapper contextWrapper;
  // Whether getContext() builds the wrapper even without a base context.
  private boolean injected;

  /**
   * Creates the context wrapper once.
   */
  private void ensureContext() {
    if (this.contextWrapper == null) {
      this.contextWrapper = f_2.b(super.getContext(), this);
      this.injected = ee.a_2.a(super.getContext());
    }
  }

  /**
   * Returns the generated component held by the component manager.
   */
  @Override
  public final Object I7() {
    final f_2 cm = componentManager();
    return cm.I7();
  }

  @Override
  public Context getContext() {
    // Null only when there is no base context and the flag from ensureContext is false. Once the
    // flag is set, the kept wrapper is returned.
    if (super.getContext() == null && !this.injected) {
      return null;
    }
    ensureContext();
    return this.contextWrapper;
  }

  @Override
  public g0_2.c_2 getDefaultViewModelProviderFactory() {
    final g0_2.c_2 factory = he.a_2.b(this, super.getDefaultViewModelProviderFactory());
    return factory;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    this.ensureContext();
    this.injectIfNeeded();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    final LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The clone makes inflated views use the f_2.c context.
    final LayoutInflater cloneInContext = inflater.cloneInContext(f_2.c(inflater, this));
    return cloneInContext;
  }

  /**
   * Builds the component manager on first use and returns it.
   * @return the component manager.
   */
  public final f_2 componentManager() {
    if (this.componentManager == null) {
      synchronized (this.lock) {
        // The second check under the lock stops two racing threads from each creating a manager.
        // The field is volatile so readers see it fully built.
        if (this.componentManager == null) {
          this.componentManager = this.createComponentManager();
        }
      }
    }
    return this.componentManager;
  }

  protected f_2 createComponentManager() {
    return new f_2(this);
  }

  /**
   * Injects this fragment once.
   */
  protected void injectIfNeeded() {
    if (!this.injectedFlag) {
      // The flag is set before inject runs, so a throwing inject is not retried on a later attach.
      this.injectedFlag = true;
      ((AlteFenComponentInjector) this.I7()).inject((GalleryOrganiserFragment) e_2.a(this));
    }
  }

  @Override
  public void onAttach(final Activity activity) {
    super.onAttach(activity);
    final ContextWrapper contextWrapper = this.contextWrapper;
    // Holds only if no wrapper exists yet or the wrapper's f_2.d result is this same activity.
    d_2.c(contextWrapper == null || f_2.d(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    this.ensureContext();
    this.injectIfNeeded();
  }

}
