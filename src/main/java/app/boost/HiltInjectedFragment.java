package app.boost;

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

public abstract class HiltInjectedFragment extends BaseFragment implements c_2 {
  private volatile f_2 componentManager;

  private final Object componentLock = new Object();

  private ContextWrapper contextWrapper;

  /**
   * Set only together with the wrapper. If true, getContext still returns the wrapper after the
   * base context is gone.
   */
  private boolean contextWrapperDisabled;

  /**
   * Guards inject, because both onAttach overloads call it during one attach.
   */
  private boolean injected = false;

  private void initContextWrapper() {
    // The wrapper and the flag are fixed on first use. A later attach does not replace them.
    if (this.contextWrapper == null) {
      this.contextWrapper = f_2.b(super.getContext(), this);
      this.contextWrapperDisabled = ee.a_2.a(super.getContext());
    }
  }

  @Override
  public final Object I7() {
    return componentManager().I7();
  }

  @Override
  public Context getContext() {
    // Detached without the flag set, this gives null, like a plain Fragment.
    if (super.getContext() == null && !contextWrapperDisabled) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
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
    LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // The clone inflates views with the context built from this fragment.
    return baseLayoutInflater.cloneInContext(
        f_2.c(baseLayoutInflater, this));
  }

  /**
   * @return The component managing Hilt's injection for the current Fragment.
   */
  public final f_2 componentManager() {
    // Double-checked locking. The volatile field makes a manager built by one thread visible to
    // others. The lock makes sure only one is ever created.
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
   * Creates a new component manager that is used in {@link #componentManager()}.
   */
  protected f_2 createComponentManager() {
    return new f_2(this);
  }

  /**
   * Injects this fragment once through the generated component.
   */
  protected void inject() {
    if (!injected) {
      // The flag is set before the call, so a failing inject is never retried.
      injected = true;
      ((Injectable) I7())
          .inject((BoostPostFragment) e_2.a(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // The check passes on first attach or when the wrapper still leads to this same activity. The
    // message marks a reattach to a different activity as unsupported.
    d_2.c(contextWrapper == null
        || f_2.d(contextWrapper) == activity,
        "onAttach called multiple times with different Context! "
        + "Hilt Fragments should not be retained.");
    initContextWrapper();
    inject();
  }
}
