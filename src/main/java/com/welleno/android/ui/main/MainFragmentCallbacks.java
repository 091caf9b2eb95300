package com.welleno.android.ui.main;

import androidx.activity.BackEventCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.J_2;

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
    // This and the next two callbacks forward straight to J_2 unchanged.
    J_2.c(this, callback);
  }

  @Override
  public void b(Fragment parentFragment, boolean recursive) {
    J_2.b(this, parentFragment, recursive);
  }

  @Override
  public void c(Fragment f, boolean recursive) {
    J_2.d(this, f, recursive);
  }

  @Override
  public void d() {
    J_2.a(this);
  }

  @Override
  public final void e() {
    // Each back-stack change passes both stored references to MainActivity.onBackStackChanged.
    MainActivity.onBackStackChanged(fragmentManager, activity);
  }
}
