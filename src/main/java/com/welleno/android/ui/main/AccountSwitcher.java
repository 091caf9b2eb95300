package com.welleno.android.ui.main;

import javax.inject.Inject;

/**
 * The main screen's handle for switching between signed-in accounts.
 */
public class AccountSwitcher {
  @Inject
  public AccountSwitcher() {
  }
}
