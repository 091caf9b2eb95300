/*
 * Connects a FragmentManager back-stack listener to RegistrationActivity. Each change notification
 * goes to a static activity method, together with the manager and activity captured at
 * construction.
 */
package com.welleno.android.ui.registration;

import androidx.activity.BackEventCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentManager.OnBackStackChangedListener;

/**
 * Back-stack listener for RegistrationActivity; only onBackStackChanged() adds behaviour, the rest forward to the listener's defaults.
 */
public final class RegistrationFragmentCallbacks implements FragmentManager.OnBackStackChangedListener {
  /**
   * Public and final, fixed at construction; every notification uses this same activity.
   */
  public final RegistrationActivity activity;

  /**
   * The manager given at construction, not whichever manager sends the notification.
   */
  public final FragmentManager fragmentManager;

  public RegistrationFragmentCallbacks(FragmentManager fragmentManager,
      RegistrationActivity activity) {
    this.fragmentManager = fragmentManager;
    this.activity = activity;
  }

  @Override
  public void onBackStackChangeProgressed(BackEventCompat callback) {
    OnBackStackChangedListener.super.onBackStackChangeProgressed(callback);
  }

  @Override
  public void onBackStackChangeStarted(Fragment parentFragment, boolean recursive) {
    OnBackStackChangedListener.super.onBackStackChangeStarted(parentFragment, recursive);
  }

  @Override
  public void onBackStackChangeCommitted(Fragment f, boolean recursive) {
    OnBackStackChangedListener.super.onBackStackChangeCommitted(f, recursive);
  }

  @Override
  public void onBackStackChangeCancelled() {
    OnBackStackChangedListener.super.onBackStackChangeCancelled();
  }

  @Override
  public final void onBackStackChanged() {
    // Hands over the stored references, so the helper acts on the captured manager and activity
    // rather than on any current state of this listener.
    RegistrationActivity.popBackStackIfEmpty(fragmentManager, activity);
  }
}
