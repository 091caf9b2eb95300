package com.welleno.android.ui.main;

import androidx.activity.BackEventCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentManager.OnBackStackChangedListener;

/**
 * Back-stack listener that keeps the manager and activity it was built with; only e() has its own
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
  public void b(Fragment parentFragment, boolean recursive) {
    OnBackStackChangedListener.super.b(parentFragment, recursive);
  }

  @Override
  public void c(Fragment f, boolean recursive) {
    OnBackStackChangedListener.super.c(f, recursive);
  }

  @Override
  public void d() {
    OnBackStackChangedListener.super.d();
  }

  @Override
  public final void e() {
    // Each back-stack change passes both stored references to MainActivity.onBackStackChanged.
    MainActivity.onBackStackChanged(fragmentManager, activity);
  }
}
