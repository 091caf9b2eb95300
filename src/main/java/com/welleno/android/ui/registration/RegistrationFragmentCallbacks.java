package com.welleno.android.ui.registration;

import androidx.activity.BackEventCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.J_2;

/**
 * Back-stack listener for RegistrationActivity; only e() adds behaviour, the rest forward to J_2.
 */
public final class RegistrationFragmentCallbacks implements FragmentManager.OnBackStackChangedListener {
  public final RegistrationActivity activity;

  public final FragmentManager fragmentManager;

  public RegistrationFragmentCallbacks(FragmentManager fragmentManager,
      RegistrationActivity activity) {
    this.fragmentManager = fragmentManager;
    this.activity = activity;
  }

  @Override
  public void onBackStackChangeProgressed(BackEventCompat callback) {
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
    // Every back-stack change passes the stored manager and activity to popBackStackIfEmpty.
    RegistrationActivity.popBackStackIfEmpty(fragmentManager, activity);
  }
}
