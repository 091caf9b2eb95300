package com.welleno.android.ui.login;

import androidx.fragment.app.FragmentManager;

/** Forwards back stack changes to the login host activity. */
public final class LoginHostFragmentListener implements FragmentManager.OnBackStackChangedListener {
  /**
   * Held from construction, so every callback goes to the same activity.
   */
  public final LoginHostActivity host;

  public LoginHostFragmentListener(LoginHostActivity host) {
    this.host = host;
  }

  @Override
  public final void onBackStackChanged() {
    // Delegates to a static method on the activity, passing the stored host.
    LoginHostActivity.onBackStackChanged(host);
  }
}
