package com.welleno.android.ui.feed.altefen;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.WindowManager;

import app.markdown.MarkdownRenderer;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Fragment injected by Hilt on attach; AlteFenFragment must be the concrete subclass, because
 * inject casts this to it.
 */
public abstract class AlteFenFragmentBase extends fragment.BaseFragment implements GeneratedComponentManager<Object> {
  private android.content.ContextWrapper contextWrapper;

  private boolean contextReady;

  /**
   * volatile so the double-checked lock in getComponentManager never hands out a half-built
   * manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  private void initContextWrapper() {
    if (contextWrapper == null) {
      // The wrapper is built from the first attached context and is never replaced.
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Records whether getContext may keep returning the wrapper after the fragment is detached.
      contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public android.content.Context getContext() {
    // Once detached, super.getContext() is null and this returns null, unless the fix flag is
    // disabled.
    if (super.getContext() == null && !contextReady) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so Hilt view models can be created for this fragment.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(android.content.Context context) {
    super.onAttach(context);
    initContextWrapper();
    // onAttach(Activity) also calls inject; the injected flag makes the second call do nothing.
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clone the inflater with a context wrapper bound to this fragment.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final FragmentComponentManager getComponentManager() {
    // The first check avoids locking once the manager exists; the second stops two threads from
    // both creating one.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void inject() {
    // Both onAttach overloads reach here, so this guard keeps injection to a single run.
    if (!injected) {
      injected = true;
      ((AlteFenInjector) generatedComponent()).inject(((AlteFenFragment) UnsafeCasts.unsafeCast(this)));
    }
  }

  @Override
  public void onAttach(android.app.Activity activity) {
    super.onAttach(activity);
    // A retained fragment must not be attached to a different activity.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments"
        + " should not be retained.");
    initContextWrapper();
    inject();
  }

  /** Lets the window shrink above the keyboard while this screen shows, or not. */
  public void setKeyboardResizeEnabled(boolean enabled) {
    requireActivity().getWindow().setSoftInputMode(enabled
        ? WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        : WindowManager.LayoutParams.SOFT_INPUT_ADJUST_UNSPECIFIED);
  }

  /** The screen draws behind the system bars; applyWindowInsets keeps its views clear of them. */
  public void applyWindowStyle() {
    requireActivity().getWindow().setDecorFitsSystemWindows(false);
  }

  public void applyWindowInsets() {
  }

  public void setBottomNavigationVisible(boolean visible) {
    setNavigationVisible(visible);
  }

  /** Keeps the binding as its root's tag, where BindingFragment reads it back. */
  public <T extends androidx.viewbinding.ViewBinding> T initBinding(T binding) {
    binding.getRoot().setTag(binding);
    return binding;
  }

  /** Renders the markdown of the cards this screen previews. */
  public MarkdownRenderer imageLoader() {
    return new MarkdownRenderer(getBrandingService(), getRxEventBus());
  }
}
