/*
 * Gives a web view fragment a Hilt component context and injects the fragment when it attaches.
 * Both onAttach overloads build the wrapped context and then call inject, and the injected flag
 * turns any second call into a no-op. getContext and onGetLayoutInflater hand out contexts that
 * FragmentComponentManager wraps around this fragment.
 */
package com.welleno.android.ui.base.auth;

import app.webview.BaseWebViewFragment;

import aa.ConnectorWebViewFragment;
import connector.ConnectorWebViewFragmentInjector;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltAuthFragment extends BaseWebViewFragment {
  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  private boolean injected = false;

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Returns null while detached. disableGetContextFix becomes true only inside
    // initializeComponentContext, so when it is true a wrapper already exists, and that earlier
    // wrapper is returned instead.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater baseInflater = super.onGetLayoutInflater(savedInstanceState);
    return baseInflater.cloneInContext(FragmentComponentManager.createContextWrapper(baseInflater, this));
  }

  // Injects the fragment once through the generated component.
  @Override
  protected void inject() {
    if (!injected) {
      // The runtime object must also implement GeneratedComponentManager and be a
      // ConnectorWebViewFragment, or the casts in the next statement throw ClassCastException.
      injected = true;
      ((ConnectorWebViewFragmentInjector) ((GeneratedComponentManager<Object>) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectConnectorWebViewFragment((ConnectorWebViewFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Passes on the first attach, when the wrapper is still null, or on reattach to the same
    // activity. A wrapper found for a different activity fails the check with this message.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
        + " should not be retained.");
    initializeComponentContext();
    inject();
  }
}
