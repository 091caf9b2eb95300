package com.welleno.android;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The settings' switch account row opens the list of the accounts signed in on this device: the
 * signed-in account's organisation, then the row that adds another account.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountSwitchTest {
  @Test
  public void switchAccountListsTheSignedInAccounts() throws Exception {
    AppHost.signIn();
    Activity main = AppHost.launch();
    AppHost.openSettings(main);
    AppHost.await("settings", () -> AppHost.visibleTexts(main).contains("Switch account"));
    main.findViewById(AppHost.id("item9")).performClick();

    AppHost.await("the account switcher", () -> AppHost.visibleTexts(main).contains("Add account"));
    java.util.List<String> texts = AppHost.visibleTexts(main);
    assertTrue(texts.toString(), texts.contains("Accounts"));
    assertTrue(texts.toString(), texts.indexOf("example.com") >= 0
        && texts.indexOf("example.com") < texts.indexOf("Add account"));
  }
}
