package com.welleno.android.core.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import le.c_2;
import le.d_2;

/**
 * Fragment base that builds one context wrapper and injects once, on the first attach.
 */
public abstract class ComponentFragmentBase extends D7.e_2 implements c_2 {
  private volatile ie.f_2 componentManager;

  private final Object lock = new Object();

  private boolean injected = false;

  @Override
  public final Object I7() {
    return componentManager().I7();
  }

  /**
   * Double-checked creation. The volatile field and the lock ensure only one manager is ever
   * published.
   */
  public final ie.f_2 componentManager() {
    if (componentManager == null) {
      synchronized (lock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected ie.f_2 createComponentManager() {
    return new ie.f_2(this);
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((ResultCallback) I7()).onResult((IlloExplainerFragment) le.e_2.a(this));
    }
  }

  private ContextWrapper contextWrapper;

  private boolean contextReady;

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // This passes when no wrapper exists yet, or when ie.f_2.d maps the existing wrapper to this
    // activity. A reattach to another activity fails it.
    d_2.c(
        wrapper == null || ie.f_2.d(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    // Both onAttach overloads call ensureContext and then inject. The injected flag stops a second
    // attach from injecting twice.
    ensureContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // A clone, so the superclass inflater keeps its own context and only this copy uses the one
    // from ie.f_2.c.
    return inflater.cloneInContext(ie.f_2.c(inflater, this));
  }

  @Override
  public Context getContext() {
    // Returns null only before the first attach. Once contextReady is true, the wrapper is
    // returned even if super.getContext() is null.
    if (super.getContext() != null || contextReady) {
      ensureContext();
      return contextWrapper;
    }
    return null;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return he.a_2.b(
        this, super.getDefaultViewModelProviderFactory());
  }

  private void ensureContext() {
    // Built once, so later attaches reuse the first wrapper. contextReady is computed only at that
    // moment.
    if (contextWrapper == null) {
      contextWrapper = ie.f_2.b(super.getContext(), this);
      contextReady = ee.a_2.a(super.getContext());
    }
  }
}
