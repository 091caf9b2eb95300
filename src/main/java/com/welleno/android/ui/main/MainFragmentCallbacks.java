package com.welleno.android.ui.main;

import androidx.activity.BackEventCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentManager.OnBackStackChangedListener;

/**
 * Back-stack listener that keeps the manager and activity it was built with; only onBackStackChanged() has its own
 * behaviour.
 */
public final class MainFragmentCallbacks implements FragmentManager.OnBackStackChangedListener {
  public final MainActivity activity;

  public final FragmentManager fragmentManager;

  public MainFragmentCallbacks(FragmentManager fragmentManager, MainActivity activity) {
    this.fragmentManager = fragmentManager;
    this.activity = activity;
  }

  @Override
  public void onBackStackChangeProgressed(BackEventCompat callback) {
    // This and the next two callbacks forward straight to the listener's defaults unchanged.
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
    // Each back-stack change passes both stored references to MainActivity.onBackStackChanged.
    MainActivity.onBackStackChanged(fragmentManager, activity);
  }
}
