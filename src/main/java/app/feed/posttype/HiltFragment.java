/*
 * Hilt base for the post-type bottom sheet. Attaching builds a context wrapper through
 * FragmentComponentManager, then injects fields once through a component that is created lazily
 * under a lock. getContext and the layout inflater hand out that wrapper, and view models come
 * through Hilt's DefaultViewModelFactories. The runtime object must be a PostTypeBottomSheet,
 * because inject casts it to that type.
 */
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

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltFragment extends AvatarBottomSheet implements GeneratedComponentManager<Object> {
  /**
   * Volatile, so the unlocked first read in getComponentManager sees a manager only after it is
   * fully built.
   */
  @Nullable
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  /**
   * Whether the component has been injected.
   */
  private boolean injected = false;

  /**
   * Created once by initContext and then reused; later calls return the same wrapper.
   */
  @Nullable
  private ContextWrapper baseContext;

  /**
   * Holds the result of isFragmentGetContextFixDisabled; when it is true, getContext returns the
   * wrapper even without a host context.
   */
  private boolean disableGetContext;

  private void initContext() {
    if (baseContext == null) {
      baseContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  protected void inject() {
    // Both onAttach overloads call this, so the flag keeps the fields from being injected twice.
    if (!injected) {
      injected = true;
      ((FragmentInjector) generatedComponent()).injectFragment((PostTypeBottomSheet) UnsafeCasts.unsafeCast(this));
    }
  }

  @Nullable
  @Override
  public Context getContext() {
    // With no host context and the flag false, this returns null like a plain fragment; otherwise
    // it builds or reuses the wrapper.
    if (super.getContext() == null && !disableGetContext) {
      return null;
    }
    initContext();
    return baseContext;
  }

  @Override
  public void onAttach(@NonNull Context context) {
    // super.onAttach runs first so that super.getContext() is set when initContext wraps it, and
    // injection follows once the wrapper exists.
    super.onAttach(context);
    initContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated here get a clone of the inflater whose context is a FragmentComponentManager
    // wrapper for this fragment.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  @CallSuper
  public void onAttach(@Nullable Activity activity) {
    super.onAttach(activity);
    // The wrapper from an earlier attach is read before initContext, which never replaces an
    // existing wrapper, so the check compares against the previous host.
    ContextWrapper wrappedActivityContext = baseContext;
    // The condition holds on the first attach, when no wrapper exists yet, or when FragmentComponentManager.findActivity of the
    // wrapper is this same activity.
    Preconditions.checkState(
        wrappedActivityContext == null
            || FragmentComponentManager.findActivity(wrappedActivityContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments "
            + "should not be retained.");
    initContext();
    inject();
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  public final FragmentComponentManager getComponentManager() {
    // The lock is taken only while no manager exists, and the second null test stops two threads
    // from each creating one.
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
   * getComponentManager calls this at most once; subclasses may override it to supply another
   * manager.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @NonNull
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory is passed to DefaultViewModelFactories.getFragmentFactory, and its
    // result becomes this fragment's default.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }
}
