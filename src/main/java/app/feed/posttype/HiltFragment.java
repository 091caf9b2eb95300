package app.feed.posttype;

import app.bottomsheet.AvatarBottomSheet;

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

/**
 * Both onAttach overloads call initContext and inject. The guards below keep each of them to a
 * single run per instance.
 */
public abstract class HiltFragment extends AvatarBottomSheet implements c_2 {
  @Nullable
  private volatile f_2 componentManager;

  private final Object componentLock = new Object();

  /**
   * Whether the component has been injected.
   */
  private boolean injected = false;

  @Nullable
  private ContextWrapper baseContext;

  private boolean disableGetContext;

  private void initContext() {
    // baseContext and disableGetContext are set together, only on a call made while baseContext is
    // still null.
    if (baseContext == null) {
      baseContext = f_2.b(super.getContext(), this);
      disableGetContext = ee.a_2.a(super.getContext());
    }
  }

  protected void inject() {
    if (!injected) {
      // The flag is set before injecting, so a call to inject from the other onAttach overload
      // skips injection.
      injected = true;
      ((FragmentInjector) I7()).injectFragment((PostTypeBottomSheet) e_2.a(this));
    }
  }

  @Nullable
  @Override
  public Context getContext() {
    // Returns null only when super has no context and disableGetContext is false. Otherwise it
    // returns the cached wrapper, even after super's context is gone.
    if (super.getContext() == null && !disableGetContext) {
      return null;
    }
    initContext();
    return baseContext;
  }

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    initContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(f_2.c(inflater, this));
  }

  @Override
  @CallSuper
  public void onAttach(@Nullable Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedActivityContext = baseContext;
    // The condition holds on the first attach, when no wrapper exists yet, or when f_2.d of the
    // wrapper is this same activity.
    d_2.c(
        wrappedActivityContext == null
            || f_2.d(wrappedActivityContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments "
            + "should not be retained.");
    initContext();
    inject();
  }

  @Override
  public final Object I7() {
    return getComponentManager().I7();
  }

  public final f_2 getComponentManager() {
    // Double-checked locking on a volatile field means createComponentManager runs at most once,
    // under componentLock.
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

  @NonNull
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return he.a_2.b(
        this, super.getDefaultViewModelProviderFactory());
  }
}
