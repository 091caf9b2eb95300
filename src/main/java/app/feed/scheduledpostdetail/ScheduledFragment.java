package app.feed.scheduledpostdetail;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import fragment.BaseFragment;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for SchedulePostDetailFragment. injectIfNeeded casts the result of UnsafeCasts.unsafeCast(this) to that
 * type, so it is the only fitting subclass.
 */
public abstract class ScheduledFragment extends BaseFragment implements GeneratedComponentManager<Object> {
  private boolean injected = false;

  // Generated component for this fragment, lazily initialized for the generated getter.
  private volatile FragmentComponentManager component;
  // Wrapper around the host context, created on first use and returned by getContext().
  private ContextWrapper componentManager;
  private final Object lock = new Object();
  private boolean injectedFlag = false;
  // The dialog this screen last showed, dismissed with its view.
  private android.app.Dialog dialog;

  @Override
  public final Object generatedComponent() {
    return getComponentInstance().generatedComponent();
  }

  /**
   * The volatile field plus the lock guarantee createComponentManager runs at most once per
   * fragment, even from several threads.
   */
  public final FragmentComponentManager getComponentInstance() {
    if (component == null) {
      synchronized (lock) {
        if (component == null) {
          component = createComponentManager();
        }
      }
    }
    return component;
  }

  /**
   * Creates a new component manager that is stored in this fragment.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * Injects the fragment if it has not already been injected.
   */
  protected void injectIfNeeded() {
    // Set before injecting, so whichever onAttach overload runs second does not inject again.
    if (!injectedFlag) {
      injectedFlag = true;
      ((ScheduledInjector) generatedComponent()).inject((SchedulePostDetailFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  /**
   * Only the first call builds the wrapper. Later attaches reuse it, and it is not cleared on
   * detach.
   */
  private void initContextIfNeeded() {
    if (componentManager == null) {
      componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      injected = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // With no host context and injected false, null is returned even if a wrapper was built
    // earlier.
    if (super.getContext() == null && !injected) {
      return null;
    }
    initContextIfNeeded();
    return componentManager;
  }

  /** Keeps the binding as its root's tag, where BindingFragment reads it back. */
  public <T extends androidx.viewbinding.ViewBinding> T bindBinding(T binding) {
    binding.getRoot().setTag(binding);
    return binding;
  }

  /** Dismisses the dialog with this screen's view. */
  public void trackDialog(android.app.Dialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onDestroyView() {
    if (dialog != null) {
      dialog.dismiss();
      dialog = null;
    }
    super.onDestroyView();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  @Override public void onAttach(Context context) {
    super.onAttach(context);
    initContextIfNeeded();
    injectIfNeeded();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater value = super.onGetLayoutInflater(savedInstanceState);
    // Cloning keeps the superclass inflater unchanged, so only views inflated here see the wrapped
    // context.
    return value.cloneInContext(FragmentComponentManager.createContextWrapper(value, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // The wrapped context must belong to the same activity on every attach.
    Preconditions.checkState(
        componentManager == null
            || FragmentComponentManager.findActivity(componentManager) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");

    // Runs after the check, so the first attach compares against a null wrapper and passes.
    initContextIfNeeded();
    injectIfNeeded();
  }
}
