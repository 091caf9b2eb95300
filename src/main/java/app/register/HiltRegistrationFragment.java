package app.register;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import ie.f_2;

import le.c_2;
import le.d_2;
import le.e_2;

import com.welleno.android.ui.registration.RegistrationBaseFragment;

/**
 * Base registration fragment implementation which uses Hilt for its dependencies.
 */
 public abstract class HiltRegistrationFragment extends RegistrationBaseFragment implements c_2 {

  /**
   * Set together with hiltEnabled in initContext, only on a call made while it is still null.
   */
  private ContextWrapper componentContext;
  private boolean hiltEnabled;
  private volatile f_2 componentManager;
  private final Object componentLock = new Object();
  /**
   * Whether the component has been injected.
   */
  private boolean injected = false;

  private void initContext() {
    if (componentContext == null) {
      componentContext = f_2.b(super.getContext(), this);
      hiltEnabled = ee.a_2.a(super.getContext());
    }
  }

  protected void inject() {
    if (!injected) {
      // Set before injecting, so calling inject from both onAttach overloads injects only once.
      injected = true;
      ((RegistrationInjector) I7())
          .injectFragment((RegisterAccountFragment) e_2.a(this));
    }
  }

  @Override
  public final Object I7() {
    return getComponentManager().I7();
  }

  @CallSuper
  @Override
  @Nullable
  public Context getContext() {
    // Returns null only when super has no context and hiltEnabled is false. Otherwise it returns
    // the cached componentContext, even once super's context is null.
    if (super.getContext() == null && !hiltEnabled) {
      return null;
    }
    initContext();
    return componentContext;
  }

  @NonNull
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return he.a_2.b(
        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  @CallSuper
  public void onAttach(@NonNull final Context context) {
    super.onAttach(context);
    initContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated by this fragment use a clone bound to the context from f_2.c, not the
    // superclass inflater.
    return inflater.cloneInContext(f_2.c(inflater, this));
  }

  public final f_2 getComponentManager() {
    // Double-checked locking on a volatile field keeps createComponentManager to a single call per
    // instance.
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

  @Override
  @CallSuper
  @SuppressWarnings("deprecation")
  public void onAttach(@Nullable Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedActivityContext = componentContext;
    // The condition holds on the first attach, when no wrapper exists, or when f_2.d of the
    // wrapper is this same activity.
    d_2.c(
        wrappedActivityContext == null
            || f_2.d(wrappedActivityContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments "
            + "should not be retained.");
    initContext();
    inject();
  }
}
