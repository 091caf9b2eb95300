package com.welleno.android.ui.base.auth;

import app.webview.BaseWebViewFragment;

import aa.ConnectorWebViewFragment;
import connector.ConnectorWebViewFragmentInjector;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import ee.a_2;

import ie.f_2;

import le.c_2;
import le.d_2;
import le.e_2;

/**
 * A web view fragment injected on attach. Both onAttach overloads call inject, and the injected
 * flag limits it to a single run.
 */
public abstract class HiltAuthFragment extends BaseWebViewFragment {
  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  private boolean injected = false;

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = f_2.b(super.getContext(), this);
      // Read once, together with the first wrapping of the context.
      disableGetContextFix = a_2.a(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Before attach this returns null, unless disableGetContextFix is set.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    // After the first call, the same wrapped componentContext is always returned.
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
    // Returns a clone, so the base inflater keeps its own context.
    return baseInflater.cloneInContext(f_2.c(baseInflater, this));
  }

  // Injects the fragment once through the generated component.
  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((ConnectorWebViewFragmentInjector) ((c_2) e_2.a(this)).I7()).injectConnectorWebViewFragment((ConnectorWebViewFragment) e_2.a(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // The check passes only on the first attach, or when the wrapped context unwraps to this same
    // activity.
    d_2.c(componentContext == null || f_2.d(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
        + " should not be retained.");
    initializeComponentContext();
    inject();
  }
}
