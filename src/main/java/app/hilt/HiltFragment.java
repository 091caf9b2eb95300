package app.hilt;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base fragment that sets up Hilt injection for {@link SnoozeDialogFragment}.
 */
public abstract class HiltFragment extends androidx.fragment.app.DialogFragment implements GeneratedComponentManager<Object> {
  // Set once dependencies have been injected.
  private boolean injected = false;
  // Context wrapper handed out by getContext().
  private ContextWrapper baseContext;

  // When true, getContext() does not return null once the fragment is detached.
  private boolean disableGetContextFix;
  /**
   * It is volatile so the double-checked lock in componentManager hands other threads a fully
   * built manager.
   */
  private volatile FragmentComponentManager cachedComponentManager;
  private final Object componentLock = new Object();

  /**
   * The constructor is package-private, so only classes in app.hilt can extend this.
   */
  HiltFragment() {}

  /* Components */
  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public final FragmentComponentManager componentManager() {
    if (cachedComponentManager == null) {
      synchronized (componentLock) {
        if (cachedComponentManager == null) {
          cachedComponentManager = createComponentManager();
        }
      }
    }
    return cachedComponentManager;
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /* Contexts */
  @Override
  @CallSuper
  @Nullable
  public Context getContext() {
    // While detached this returns null, unless the flag read at first initialization says to keep
    // handing out the old wrapper.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeContext();
    return baseContext;
  }

  private void initializeContext() {
    if (baseContext == null) {
      // The wrapper is built once, from the first attached context. Later attaches reuse it, and
      // the Activity overload checks that.
      baseContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * {@inheritDoc}
   *
   * <p>Overridden to ensure that {@code HiltViewModel}s that are scoped to this Fragment have access
   * to the fragment state
   */
  @Override
  @NonNull
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
        this,
        super.getDefaultViewModelProviderFactory());
  }

  @Override
  @CallSuper
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    initializeContext();
    // Fragment.onAttach(Context) may also call the Activity overload, so both paths rely on the
    // flag in inject to inject only once.
    inject();
  }

  /**
   * Returns an inflater whose context is wrapped for this fragment.
   */
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @CallSuper
  @Override
  public void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);
    // Check if activity is changed before and after onAttach.
    Preconditions.checkState(
        baseContext == null || FragmentComponentManager.findActivity(baseContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeContext();
    inject();
  }

  /** Injects dependencies once, on the first attach. */
  protected void inject() {
    if (!injected) {
      // The flag is set before injecting, so a failed injection is never retried. The component
      // must implement HiltFragmentInjector or the cast throws.
      injected = true;
      ((HiltFragmentInjector) generatedComponent()).injectFragment(UnsafeCasts.unsafeCast(this));
    }
  }
}
